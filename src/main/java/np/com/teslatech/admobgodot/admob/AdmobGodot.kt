/*
 * Connects a Godot game to the Google Mobile Ads SDK and to the privacy settings of several
 * mediation networks. Godot calls init with an app ID and a JSON ad config. The config is parsed
 * into adConfig, each entry becomes a BaseAd subclass stored by name in ads, and a consent task
 * then runs on the UI thread. Once consent allows ad requests, the SDK is initialized,
 * mobile_ads_init_success is emitted and every registered ad starts loading. After that, load_ad,
 * show_ad, hide_ad and is_ad_loaded look ads up by name, and results return to Godot through the
 * emitSignal overloads, which forward each SignalInfo by its name.
 */
package np.com.teslatech.admobgodot.admob

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import ads.openad.GoogleMobileAdsConsentManager
import ads.openad.OpenAd
import adserver.errors.AdLoadState
import banner.BannerAd
import ads.base.BaseAd
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.unity3d.ads.metadata.MetaData
import com.unity3d.ironsourceads.IronSourceAds
import ads.interstitial.InterstitialAd
import java.lang.reflect.Field
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.godotengine.godot.Dictionary
import org.godotengine.godot.Godot
import org.godotengine.godot.plugin.GodotPlugin
import org.godotengine.godot.plugin.SignalInfo
import org.godotengine.godot.plugin.UsedByGodot
import admob.rewarded.RewardedAd

/**
 * The constructor stores this instance in the companion's admobGodot, so getInstance returns the
 * most recently constructed plugin.
 */
class AdmobGodot(godot: Godot) : GodotPlugin(godot) {

    /**
     * Holds the last Interstitial entry processAd created. If the config has several Interstitial
     * entries, the earlier ones remain reachable only through ads.
     */
    private var interstitial: InterstitialAd? = null
    private var openAd: OpenAd? = null
    /**
     * Set only from the SDK initialization callback through setMobileAdsInitialized. While it is
     * false, load_ad and preloadAds return without loading anything.
     */
    private var isMobileAdsInitialized: Boolean = false
    private var currentInterstitial: InterstitialAd? = null
    /**
     * Maps each ad name to its settings as parsed by Gson. Gson stores JSON numbers in such maps
     * as Double, which is why processAd reads them as Number.
     */
    private var adConfig: Map<String, Map<String, Any>> = emptyMap()
    /**
     * Registry of created ads keyed by the config's ad name. Every name-based call from Godot
     * resolves through it, and a name missing here is treated as not configured.
     */
    private val ads: MutableMap<String, BaseAd> = mutableMapOf()
    /**
     * Empty until setAdvertisingId succeeds. It stays empty if the lookup throws or returns a null
     * ID.
     */
    private var advertisingId: String = ""
    /**
     * Passed to InitializationConfig. init sets it before starting the consent task, so it is in
     * place by the time initMobileAdsSdk can run.
     */
    private var admobID: String = ""
    /**
     * Changed only by setAdFreeStatus and read only by canShowOpenAd.
     */
    private var enableAdFree: Boolean = false

    // Background work for I/O
    private val ioScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Assigned in init only when an activity exists. checkForConsent and isConsentReceived check
     * isInitialized before use; the consent request methods read it directly.
     */
    lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    /**
     * Registers the singleton, creates the consent manager and refreshes consent info on an IO
     * coroutine. Without an activity, only the singleton is registered and isForeground keeps its
     * current value.
     */
    init {
        admobGodot = this
        getActivity()?.let { activity ->
            googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(activity)
            // This refresh only logs the resulting canRequestAds value. It never starts the SDK.
            ioScope.launch {
                checkPreviousSessionConsent(activity)
            }
            isForeground = true
        } ?: Log.d(TAG, "Activity is null")
    }

    companion object {
        /**
         * Fully qualified class name that getVersionCode loads by reflection.
         */
        const val BUILD_CONFIG_CLASS = "com.syvora.game.BuildConfig"
        private const val TAG = "AdmobGodot"
        /**
         * A single worker thread, so the reload passes queued by load_ad_if_expired run one after
         * another rather than in parallel.
         */
        private val executorService = Executors.newSingleThreadExecutor()

        @JvmStatic
        var isForeground: Boolean = false

        private var admobGodot: AdmobGodot? = null

        @JvmStatic
        fun getInstance(): AdmobGodot? {
            if (admobGodot == null) {
                Log.w(TAG, "AdmobGodot not created yet")
            }
            return admobGodot
        }

        /**
         * Signal names and argument types that Godot registers through getPluginSignals. Arguments
         * passed to emitSignal should match the declared types.
         */
        val adFailedToLoad = SignalInfo("ad_load_fail", String::class.java)
        val adLoadSuccess = SignalInfo("ad_load_success", String::class.java, String::class.java)
        val adShownSuccess = SignalInfo("ad_shown_success", String::class.java, String::class.java)
        val adShownFail = SignalInfo("ad_shown_fail", String::class.java, String::class.java)
        val adDismissed = SignalInfo("ad_dismiss", String::class.java, String::class.java)
        val adEnded = SignalInfo("ad_ended", String::class.java)
        val adExpired = SignalInfo("ad_expired", String::class.java)
        val mobileAdsInitSuccess = SignalInfo("mobile_ads_init_success")
        /**
         * Private to the companion, so only code in this class can emit impression data, through
         * the Dictionary overload of emitSignal.
         */
        private val adImpressionInfo =
            SignalInfo("ad_impression_info", Dictionary::class.java)
        val adClick = SignalInfo("ad_click", String::class.java, String::class.java)
        val adNotReady =
            SignalInfo("ad_not_ready", String::class.java, String::class.java, String::class.java)
        val adLoadReq = SignalInfo("ad_load_req", String::class.java, String::class.java)
        val adDismiss = SignalInfo("ad_dismiss", String::class.java, String::class.java)
        val adRewardEarned =
            SignalInfo("user_earned_rewarded", String::class.java, String::class.java)
    }

    /**
     * Order matters here. Ads are registered before consent starts, so preloadAds finds them once
     * the SDK initializes, and admobID is stored before initMobileAdsSdk reads it. Blank or
     * malformed JSON makes jsonToMap return null, and the call then returns with nothing changed.
     * Example: {"main":{"admob_type":"Interstitial","id":"x","freq":30}} registers one
     * InterstitialAd under main with a 30-second cap.
     */
    @UsedByGodot
    fun init(admobID: String, data: String) {
        val jsonToMap = jsonToMap(data) ?: return
        adConfig = jsonToMap
        this.admobID = admobID
        createAdInstances()
        startConsentTask()
        log("init: INIT CALLED")
        // Any exception from the blocking advertising ID lookup is caught and logged inside
        // setAdvertisingId, so init still completes.
        setAdvertisingId()
    }

    /**
     * Marks a request as in progress, refreshes consent info, then shows the consent form only if
     * one is required. The success path and the error path both end in onConsentGathered. It
     * clears the flag and reports isConsentReceived() instead of the form error, so a failed
     * request still reports any consent stored earlier. Without an activity, the callback never
     * runs.
     */
    private fun performConsentTask(onConsentResult: (Boolean) -> Unit) {
        // Requests the latest consent information and shows the consent form when it is required.
        getActivity()?.let { activity ->
            val consentManager = googleMobileAdsConsentManager
            val onConsentGathered: (FormError?) -> Unit = { _ ->
                consentManager.isConsentRequestInProgress = false
                onConsentResult(isConsentReceived())
            }
            val debugSettings = ConsentDebugSettings.Builder(activity)
                .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
                .build()
            val params = ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .build()
            // Set before the request so that checkForConsent does not start a second request while
            // this one is pending.
            consentManager.isConsentRequestInProgress = true
            consentManager.consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                        onConsentGathered(formError)
                    }
                },
                { requestConsentError -> onConsentGathered(requestConsentError) }
            )
        } ?: Log.d(TAG, "Activity is null")
    }

    /**
     * Starts the consent request and also acts right away on the consent state already known,
     * without waiting for the request to finish.
     */
    private fun performConsentTask() {
        performConsentTask { canRequestAds -> onConsentReceived(canRequestAds) }
        // Here onConsentReceived runs once with the current value. The callback above runs it
        // again when the request completes.
        val consentReceived = isConsentReceived()
        log("canRequestAds $consentReceived")
        onConsentReceived(consentReceived)
    }

    /**
     * Refreshes consent info without showing a form and without touching the in-progress flag.
     * Both the success and error outcomes only log the canRequestAds value.
     */
    fun checkPreviousSessionConsent(act: Activity) {
        val consentManager = googleMobileAdsConsentManager
        val onConsentInfoUpdated = { log("canRequestAds ${isConsentReceived()}") }
        val debugSettings = ConsentDebugSettings.Builder(act)
            .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
            .build()
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()
        consentManager.consentInformation.requestConsentInfoUpdate(
            act,
            params,
            { onConsentInfoUpdated() },
            { _ -> onConsentInfoUpdated() }
        )
    }

    /**
     * The work is posted to the main looper, where the consent form may be shown. Nothing happens
     * if consent already allows requests or if an earlier request is still pending.
     */
    @UsedByGodot
    fun checkForConsent() {
        // Requests consent again if it has not been given yet.
        Handler(Looper.getMainLooper()).post {
            try {
                // The lateinit field stays unassigned when construction had no activity, so it
                // must be checked before use.
                if (!::googleMobileAdsConsentManager.isInitialized) {
                    log("Consent manager not initialized")
                    return@post
                }
                val consentReceived = isConsentReceived()
                if (!consentReceived && !googleMobileAdsConsentManager.isConsentRequestInProgress) {
                    performConsentTask { canRequestAds -> onConsentReceived(canRequestAds) }
                }
            } catch (e: Exception) {
                Log.e(TAG, e.localizedMessage ?: "Unknown error", e)
            }
        }
    }

    /**
     * Without an activity, no ads are created. A second init adds or replaces entries by name, and
     * ads whose names are absent from the new config remain registered.
     */
    private fun createAdInstances() {
        val activity = getActivity()
        if (activity == null) {
            Log.d(TAG, "Activity is null")
            return
        }
        adConfig.forEach { (adName, adDesc) ->
            processAd(adName, adDesc, activity)
        }
    }

    /**
     * Does nothing when the activity or its application context is null, so no ads load in that
     * case.
     */
    private fun initMobileAdsSdk() {
        getGodot().activity?.applicationContext?.let { context ->
            val requestConfiguration = RequestConfiguration.Builder()
                .setTestDeviceIds(listOf("B3EEABB8EE11C2BE770B684D95219ECB"))
                .build()
            val initializationConfig = InitializationConfig.Builder(admobID)
                .setRequestConfiguration(requestConfiguration)
                .build()

            // The flag is set before the signal is emitted and before preloadAds runs, so both the
            // preload pass and any load_ad call made from a signal handler pass the initialization
            // guard.
            MobileAds.initialize(context, initializationConfig) {
                // Google Mobile Ads SDK is now initialized
                setMobileAdsInitialized(true)
                emitSignal(mobileAdsInitSuccess)
                preloadAds()
            }
        }
    }

    /**
     * Entries without a string admob_type or id are skipped. A missing freq or retry_freq defaults
     * to 0, and numbers are truncated with toInt, so 2.7 becomes 2. Unknown types fall into the
     * empty else branch and are never registered.
     */
    private fun processAd(adName: String, adDesc: Map<String, Any>, activity: android.app.Activity) {
        Log.d(TAG, "processAd: $adName $adDesc ")
        val adType = adDesc["admob_type"] as? String ?: return
        val adId = adDesc["id"] as? String ?: return
        val freq = (adDesc["freq"] as? Number)?.toInt() ?: 0
        val retryFreq = (adDesc["retry_freq"] as? Number)?.toInt() ?: 0

        when (adType) {
            "Interstitial" -> {
                // Only interstitials get frequencyCapSeconds and a no-op callback. The other
                // formats receive only maxRetry and adFormat.
                interstitial = InterstitialAd(activity, adId, adName, adType, this).apply {
                    frequencyCapSeconds = freq
                    maxRetry = retryFreq
                    adFormat = adType
                    callback = { _ -> }
                }
                ads[adName] = interstitial!!
                log("Interstitial ad created: $adName")
            }

            "Rewarded" -> {
                val rewardedAd = RewardedAd(activity, adId, adName, adType, this).apply {
                    maxRetry = retryFreq
                    adFormat = adType
                }
                ads[adName] = rewardedAd
                log("Rewarded ad created: $adName")
            }

            "AppOpen" -> {
                val appOpenAd =
                    OpenAd(activity, adId, adName, adType, this)
                getInstance()
                appOpenAd.apply {
                    maxRetry = retryFreq
                    adFormat = adType
                }
                ads[adName] = appOpenAd
                log("App Open ad created: $adName")
            }

            "Banner" -> {
                val bannerAd = BannerAd(activity, adId, adName, adType, this).apply {
                    maxRetry = retryFreq
                    adFormat = adType
                }
                ads[adName] = bannerAd
                log("Adaptive Banner ad created: $adName")
            }

            else -> {}
        }
    }

    /**
     * Only JsonSyntaxException is caught. For a blank string Gson returns null, which init treats
     * the same way as a parse failure.
     */
    private fun jsonToMap(json: String): Map<String, Map<String, Any>>? {
        return try {
            Gson().fromJson<Map<String, Map<String, Any>>>(
                json,
                object : TypeToken<Map<String, Map<String, Any>>>() {}.type
            )
        } catch (e: JsonSyntaxException) {
            Log.e("UTILS", "jsonToMap: ${e.message}", e)
            null
        }
    }

    /**
     * Returns false when version_code is missing or not a number. Otherwise it compares that value
     * with getVersionCode. Example: required 12 and build 15 gives true. If reflection fails, the
     * build version reads as 0, so any positive requirement gives false.
     */
    fun checkAdCompatibleWithThisVersion(adDesc: Map<String, Any>): Boolean {
        return try {
            val requiredVersion =
                (adDesc["version_code"] as? Number)?.toInt() ?: return false
            val currentVersion = this.getVersionCode()
            print("current version $currentVersion")
            currentVersion >= requiredVersion
        } catch (e: Exception) {
            Log.e("AdmobGodot", e.localizedMessage ?: "Error checking ad compatibility", e)
            e.printStackTrace()
            false
        }
    }

    /**
     * Calls made before the SDK finishes initializing are dropped, not queued. preloadAds loads
     * every ad once initialization completes.
     */
    @UsedByGodot
    fun load_ad(adName: String) {
        // Log the call to load an ad for debugging purposes
        Log.d(TAG, "GODOT CALLED load_ad function = $adName")

        // Check if the Mobile Ads SDK is initialized before proceeding
        if (!isMobileAdsInitialized) {
            Log.d(TAG, "MobileAds SDK is not initialized = $adName")
            return
        }
        // Retrieve the ad from the predefined list of ads
        val ad = ads[adName]
        Log.d(TAG, "ON LOAD CALLED = $adName")

        // If the ad is not configured, log a message and return
        if (ad == null) {
            log("$adName is not configured")
            return
        }

        // Start loading the ad
        ad.load(ad)

    }

    /**
     * An unknown name gives false, because the null-safe adState never equals LOADED.
     */
    @UsedByGodot
    fun is_ad_loaded(adName: String): Boolean {
        // Retrieve the ad from the predefined list of ads
        val ad = ads[adName]
        // Return true if the ad is loaded, otherwise return false
        return ad?.adState == AdLoadState.LOADED
    }

    /**
     * Every early return emits a signal. An unconfigured name emits ad_ended, and a configured ad
     * that is not loaded emits ad_load_fail. EXPIRED counts as not loaded.
     */
    @UsedByGodot
    fun show_ad(adName: String) {
        // Retrieve the ad from the predefined list of ads
        val ad = ads[adName]

        // If the ad is not configured, log a message and return


        if (ad == null) {
            log("$adName is not configured")
            emitSignal(adEnded, adName)

            return

        }

        val status = ad.adState

        // If the ad is not loaded, log a message and emit a failure signal, then return
        if (status != AdLoadState.LOADED) {
            log("$adName is not loaded. AD STATUS = $status")
            emitSignal(adFailedToLoad, adName)
            return
        }

        // Show the ad
        ad.show()
    }

    /**
     * For an unconfigured name this emits ad_ended, the same signal show_ad emits in that case.
     */
    @UsedByGodot
    fun hide_ad(adName: String) {

        val ad = ads[adName]

        // If the ad is not configured, emit the ended signal

        if (ad == null) {
            emitSignal(adEnded, adName)
        } else {
            ad.hide()
        }
    }

    /**
     * Any other string leaves the flag unchanged. The flag is read only through canShowOpenAd; the
     * load and show methods here do not check it.
     */
    @UsedByGodot
    fun setAdFreeStatus(adFreeStatus: String) {
        when (adFreeStatus) {
            "enable_ad_free" -> {
                enableAdFree = true
            }

            "disable_ad_free" -> {
                enableAdFree = false
            }

            else -> {
            }
        }
    }

    /**
     * Returns at once when no ads are registered. Otherwise the filtering and reloads run on the
     * shared worker thread, so the Godot caller does not wait for them. Unlike load_ad, this path
     * does not check whether the SDK is initialized.
     */
    @UsedByGodot
    fun load_ad_if_expired() {
        try {
            if (ads.isEmpty()) return

            // Use single-threaded executor to avoid creating new threads frequently
            executorService.execute {

                val expiredAds = ads.values.filter { it.adState == AdLoadState.EXPIRED }

                for (ad in expiredAds) {
                    ad.load(ad)
                }
            }
        } catch (e: NullPointerException) {
            Log.e(TAG, e.localizedMessage, e)
            e.printStackTrace()
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage, e)
            e.printStackTrace()

        }

    }

    /**
     * Looks up the fixed key AppOpen. It finds an ad only when the config names the entry AppOpen,
     * so an AppOpen-type entry stored under another name returns null.
     */
    @Suppress("FunctionName", "DEPRECATION")
    fun getOpenAdInstance(): OpenAd? {
        var openAd: OpenAd? = null
        try {
            // Retrieve the advertisement for the specified identifier safely.
            val adInstance = ads["AppOpen"]

            // Check if the retrieved advertisement is an app open ad.
            if (adInstance is OpenAd) {
                openAd = adInstance
            }

            // Return the found instance or null if not found.
            return openAd
        } catch (e: Exception) {
            // Log the error message for debugging purposes.
            Log.e(TAG, "getOpenAdInstance: ${e.message.toString()}", e)

            // Return null in case of an exception.
            return null
        }
    }

    fun logEvent(eventName: String
    ) {

    }




    /**
     * Passes the consent result to AppLovin and Unity Ads; without an activity nothing is set.
     * AppLovin's do-not-sell flag is set to true whatever the result, and both Unity metadata keys
     * get the same value.
     */
    private fun setConsentInfo(canRequestAds: Boolean) {
        getActivity()?.let { activity ->
            AppLovinPrivacySettings.setHasUserConsent(canRequestAds)
            AppLovinPrivacySettings.setDoNotSell(true)


            // Unity Ads consent
            val mdGdpr = MetaData(activity)
            mdGdpr.set("gdpr.consent", canRequestAds)
            mdGdpr.commit()

            val mdCcpa = MetaData(activity)
            mdCcpa["privacy.consent"] = canRequestAds
            mdCcpa.commit()
        } ?: Log.d(TAG, "Activity is null")

    }


    /**
     * Network privacy flags are set before the SDK is initialized, so they are in place before any
     * load starts. When requests are not allowed, the SDK is not initialized and no ads load.
     */
    private fun onConsentReceived(canRequestAds: Boolean) {
        setConsentInfo(canRequestAds)
        setIronSourceConsent(canRequestAds)
        if (canRequestAds) {
            initMobileAdsSdk()
        }
    }

    private fun setIronSourceConsent(canRequestAds: Boolean) {
        IronSourceAds.setConsent(canRequestAds)
        // do_not_sell is "true" unless the user's consent allows ads.
        IronSourceAds.setMetaData("do_not_sell", (!canRequestAds).toString())
    }

    fun log(message: String): Int {
        return Log.d(TAG, message)
    }

    /**
     * Returns false until the consent manager exists. After that it returns the consent
     * information's canRequestAds value.
     */
    fun isConsentReceived(): Boolean {
        var canRequestAds: Boolean = false
        if (::googleMobileAdsConsentManager.isInitialized) {
            canRequestAds = googleMobileAdsConsentManager.consentInformation.canRequestAds()
        }

        return canRequestAds
    }

    /**
     * Starts a load for every registered ad, whatever its format and whatever the ad-free setting.
     */
    fun preloadAds() {
        if (!isMobileAdsInitialized)
            return
        for (ad in ads.values) {
            ad.load(ad)
        }
    }


    /**
     * Reloads the ad stored under the key AppOpen through load_ad, using that ad's own name. If
     * the key is absent, load_ad receives an empty name and finds no ad unless one is registered
     * under it.
     */
    fun preloadAdOpenAd() {
        if (!isMobileAdsInitialized)
            return

        val ad = ads["AppOpen"]

        load_ad(ad?.adName ?: "")

    }

    /**
     * Runs the consent flow on the UI thread through Godot, and posts it to the main looper
     * instead when getGodot() yields null.
     */
    fun startConsentTask() {
        val runnable: Runnable = Runnable { performConsentTask() }
        getGodot()?.runOnUiThread(runnable) ?: Handler(Looper.getMainLooper()).post(runnable)
    }

    /**
     * The blocking lookup runs on the caller's thread. Without an activity or a context,
     * advertisingId keeps its current value.
     */
    private fun setAdvertisingId() {
        getActivity()?.let { activity ->

            val context = activity.applicationContext
            if (context != null) {
                try {
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    advertisingId = adInfo.getId()?: ""
                    log("Advertising ID: $advertisingId")
                } catch (e: Exception) {
                    val errorMessage = e.localizedMessage ?: "Error retrieving Ad ID"
                    Log.e(TAG, errorMessage, e)
                }
            }
        }

    }

    /**
     * Reads the static VERSION_CODE field by reflection, so the plugin holds no compile-time
     * reference to the app's BuildConfig. A missing class or field, or a value that is not an Int,
     * yields 0.
     */
    @Suppress("DEPRECATION")
    fun getVersionCode(): Int {
        return try {
            val versionCodeClass = Class.forName(BUILD_CONFIG_CLASS)
            val field: Field = versionCodeClass.getField("VERSION_CODE")

            val versionCode: Int? = field.get(null) as? Int
            Log.d(TAG, "Version code retrieved: $versionCode")

            // Return the versionCode, defaulting to 0 if null
            versionCode ?: 0
        } catch (e: Exception) {
            Log.e(TAG, "Failed to retrieve version code: ${e.message}", e)
            0 // Return 0 in case of any error
        }
    }

    /**
     * True unless setAdFreeStatus received enable_ad_free.
     */
    fun canShowOpenAd(): Boolean {
        return !enableAdFree
    }

    fun isMobileAdsInitialized(): Boolean {
        return isMobileAdsInitialized
    }


    fun setMobileAdsInitialized(isMobileAdsInitialized: Boolean) {
        this.isMobileAdsInitialized = isMobileAdsInitialized
    }

    override fun getPluginName(): String {
        return TAG
    }

    /**
     * Godot registers only the signals in this set, so a new SignalInfo must be added here before
     * it can be emitted.
     */
    override fun getPluginSignals(): Set<SignalInfo> {
        return setOf(
            adFailedToLoad,
            adLoadSuccess,
            adShownSuccess,
            adShownFail,
            adDismissed,
            adEnded,
            mobileAdsInitSuccess,
            adNotReady,
            adClick,
            adDismiss,
            adRewardEarned,
            adImpressionInfo,
            adExpired,
            adLoadReq

        )
    }

    /**
     * Emits a signal by its raw name with one string argument. The name must match a registered
     * signal.
     */
    fun logMessageForCrashlytics(
        signalName: String,
        eventName: String,
    ) {
        emitSignal(signalName, eventName)
    }

    /**
     * Each overload unwraps the SignalInfo to its name and forwards the same arguments to
     * GodotPlugin's emitSignal.
     */
    fun emitSignal(signal: SignalInfo) {
        emitSignal(signal.getName())
    }

    fun emitSignal(signal: SignalInfo, signalParam: Dictionary) {
        emitSignal(signal.getName(), signalParam)
    }

    fun emitSignal(signal: SignalInfo, signalParam: Boolean) {
        emitSignal(signal.getName(), signalParam)
    }

    fun emitSignal(signal: SignalInfo, signalParam: String) {
        emitSignal(signal.getName(), signalParam)
    }

    fun emitSignal(signal: SignalInfo, signalParam1: String, signalParam2: String) {
        emitSignal(signal.getName(), signalParam1, signalParam2)
    }

    /**
     * Spreads the array into the base method's varargs, so any number of string arguments is
     * passed through.
     */
    fun emitSignal(signal: SignalInfo, vararg signalArgs: String) {
        emitSignal(
            signal.getName(),
            *signalArgs
        )
    }

    fun emitSignal(signal: SignalInfo, value: Int) {
        emitSignal(signal.getName(), value)
    }


    /**
     * Keeps the companion's isForeground flag false while the Godot activity is paused.
     */
    override fun onMainPause() {
        isForeground = false
    }

    override fun onMainResume() {
        isForeground = true
    }


}
