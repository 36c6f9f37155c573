/*
 * Bridges Firebase Remote Config to Godot scripts as an Android plugin. init sets the fetch
 * throttle, and set_default_config supplies fallback values. fetch or fetch_immediately downloads
 * values and reports the outcome through signals. activate applies the downloaded values, emits
 * "activated", reports the status to a crashlytics listener and passes the firebase_perf_enable
 * flag to a performance listener. The getters read the active values, so newly fetched values
 * appear only after activate succeeds.
 */
package np.com.teslatech.firebaseremoteconfig

import rclog.RcLogManager

import android.app.Activity
import android.util.Log

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import org.godotengine.godot.Dictionary
import org.godotengine.godot.Godot
import org.godotengine.godot.plugin.GodotPlugin
import org.godotengine.godot.plugin.SignalInfo
import org.godotengine.godot.plugin.UsedByGodot

class FirebaseRemoteConfig(godot: Godot) : GodotPlugin(godot) {

    private val TAG = pluginName
    private val RC_ACTIVATION_STATUS = "rc_activation_status"
    /**
     * Uses the boxed Boolean class, matching the boxed value passed to emitSignal.
     */
    private val activatedSignal = SignalInfo("activated", Boolean::class.javaObjectType)
    private val fetchedSignal = SignalInfo("fetched")
    private val immediateFetchedSignal = SignalInfo("immediate_fetch", Boolean::class.javaObjectType)
    private var firebaseRemoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig =
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
    /**
     * Holds the result of the last successful activate and stays false until then. The cancel and
     * failure paths emit this stored value, so a failure that follows a successful activation
     * still reports true.
     */
    private var isActivated = false
    private var logManager = RcLogManager.getInstance()



    @UsedByGodot
    fun init() {
        // Within this window, fetch() returns cached values instead of contacting the backend.
        val mCacheExpiry: Long = 3600 // 1 hour in seconds

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(mCacheExpiry)
            .build()

        // The returned task isn't awaited.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
    }

    @UsedByGodot
    private fun fetch() {
        // With no activity, nothing is fetched. The listener is scoped to the activity. A failure
        // is only logged, so scripts waiting on "fetched" get no signal.
        withActivity(TAG, activity) {
            firebaseRemoteConfig.fetch()
                .addOnCompleteListener(it) { task ->
                    if (task.isSuccessful) {
                        Log.d(TAG, "Fetched")
                        emitSignal(fetchedSignal.name)

                    } else {
                        Log.w(TAG, "Fetching task failed!")

                    }
                }
        }
    }

    /**
     * Needs no activity. Both outcomes emit immediate_fetch, with true or false. A cancelled or
     * failed task also triggers the listeners below, which only log.
     */
    @UsedByGodot
    private fun fetch_immediately() {
        // A minimum fetch interval of 0 bypasses the cached values
        firebaseRemoteConfig.fetch(0L)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    emitSignal(immediateFetchedSignal.name, true)
                }
                else{
                    emitSignal(immediateFetchedSignal.name, false)
                }
            }
            .addOnCanceledListener {
                Log.d(TAG,"fetch task is cancelled")
            }
            .addOnFailureListener { e ->
                Log.d(TAG,"fetch task has failed: ${e.localizedMessage ?: "Unknown error"}" )
            }
    }


    @UsedByGodot
    fun get_string(pname: String): String {
       return firebaseRemoteConfig.getString(pname)
    }

    @UsedByGodot
    fun get_boolean(pname: String): Boolean {
        return firebaseRemoteConfig.getBoolean(pname)
    }

    @UsedByGodot
    fun get_int(pname: String): Int {
        // The long is truncated to Int. For example, 4294967297 becomes 1.
        return firebaseRemoteConfig.getLong(pname).toInt()
    }

    @UsedByGodot
    fun get_double(pname: String): Float {
        // The double is narrowed to Float, so precision is lost.
        return firebaseRemoteConfig.getDouble(pname).toFloat()
    }

    /**
     * Reads the flag from the active values, so it must run after activation. The flag reaches the
     * listener only when one is registered.
     */
    private fun toggleFirebasePerf() {
        val isFirebasePerfEnabled = firebaseRemoteConfig.getBoolean("firebase_perf_enable")
        Log.d("FIREBASE PERF", "Firebase Performance is enabled: $isFirebasePerfEnabled")
        if (logManager.perfListener==null){
            Log.d("FIREBASE PERF", "RC LISTENER IS NULL $isFirebasePerfEnabled")

        } else {
            Log.d("FIREBASE PERF", "Firebase Performance is enabled: $isFirebasePerfEnabled")

            logManager.perfListener?.onFirebasePerfEnabled(isFirebasePerfEnabled)


        }
    }

    @UsedByGodot
    fun activate() {
        // An exception thrown while registering listeners is swallowed, and no signal is emitted.
        try {
            withActivity(TAG, activity) {
                firebaseRemoteConfig.activate()
                    .addOnCompleteListener(it) { task ->
                        if (task.isSuccessful) {
                            // true when new values were activated, and false when the active
                            // values were already current.
                            isActivated = task.result as Boolean
                            Log.d(TAG, "Config params updated: $isActivated")
                            logEventToCrashlytics("$RC_ACTIVATION_STATUS : $isActivated")

                            emitSignal(activatedSignal.name, isActivated)
                            toggleFirebasePerf()


                            Log.d(TAG, "Activated")
                        } else {
                            logEventToCrashlytics("$RC_ACTIVATION_STATUS : $isActivated")

                            emitSignal(activatedSignal.name, isActivated)
                        }
                    }
                    .addOnCanceledListener(it) {
                        logEventToCrashlytics("$RC_ACTIVATION_STATUS : $isActivated")
                        emitSignal(activatedSignal.name, isActivated)
                    }
                    .addOnFailureListener(it) { e ->
                        logEventToCrashlytics("$RC_ACTIVATION_STATUS : $isActivated")

                        emitSignal(activatedSignal.name, isActivated)

                        Log.e(TAG, e.localizedMessage ?: "Unknown error", e)
                        e.printStackTrace()

                        Log.w(TAG, "Not emitting 'activated' signal because _signal_inited is false!")
                    }
            }
        } catch (ignored : Exception) { }
    }

    @UsedByGodot
    fun set_default_config(defs: Dictionary?) {
        try {
            // A null dictionary is only logged, and the existing defaults stay as they were.
            if (defs == null) {
                throw IllegalArgumentException("default  config dictionary is null")
            }
            val configMap = HashMap<String, Any>()
            defs.keys.forEach { key ->
                val value = defs[key]
                // Entries with null values are dropped.
                if (value != null) {
                    // A key that isn't a String throws ClassCastException. The catch logs it, so
                    // no defaults from this call are applied.
                    configMap[key as String] = value
                }
            }

            firebaseRemoteConfig.setDefaultsAsync(configMap)


        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage ?: "Unknown error", e)
            e.printStackTrace()
        }
    }

    /**
     * Also supplies TAG.
     */
    override fun getPluginName() = "FirebaseRemoteConfig"

    override fun getPluginSignals(): Set<SignalInfo> {
        // Only signals returned here can be emitted through emitSignal.
        return setOf(activatedSignal, fetchedSignal,immediateFetchedSignal)
    }


    fun logEventToCrashlytics(eventName: String?) {
        // Does nothing when eventName is null or no crashlytics listener is set.
        eventName?.let { logManager.crashlyticsListener?.onCrashlyticsEventOccurred(it) }
    }

    /**
     * Runs block only with a non-null activity. Otherwise it logs and returns.
     */
    inline fun withActivity(tag: String, activity: Activity?, block: (Activity) -> Unit) {
        if (activity == null) {
            Log.d(tag, "Activity is null")
            return
        }
        block(activity)
    }

}
