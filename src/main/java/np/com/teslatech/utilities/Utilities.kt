package np.com.teslatech.utilities

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.util.Log
import android.view.Gravity
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException

import org.godotengine.godot.Dictionary
import org.godotengine.godot.Godot
import org.godotengine.godot.plugin.GodotPlugin
import org.godotengine.godot.plugin.SignalInfo
import org.godotengine.godot.plugin.UsedByGodot

import providers.NotchProvider
import providers.PaddingProvider

/**
 * Utility plugin for Godot that provides display cutout details, app version info and network connectivity checks.
 */
class Utilities(godot: Godot) : GodotPlugin(godot) {
    /**
     * lazy caches its first result, including null: if activity is null on first access, this
     * stays null and the calls using it return early for the plugin's lifetime.
     */
    private val paddingProvider: PaddingProvider? by lazy {
        activity?.let { PaddingProvider(it) }
    }

    private val notchProvider: NotchProvider? by lazy {
        activity?.let { NotchProvider(it) }
    }

    /**
     * Signal emitted when the padding (insets) changes.
     */
    val paddingChanged =
        SignalInfo(
            "padding_changed",
            Integer::class.java,
            Integer::class.java,
            Integer::class.java,
            Integer::class.java,
        )

    /**
     * Signal emitted when the notch related details changes.
     */
    val notchPositionChanged =
        SignalInfo(
            "notch_position_changed",
            Integer::class.java,
            Integer::class.java,
            Integer::class.java,
            Integer::class.java,
        )

    /**
     * As with the providers, a null from the first access is kept for good.
     */
    private val connectivityManager: ConnectivityManager? by lazy {
        activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }
    /**
     * javaObjectType gives java.lang.Boolean, matching the boxed value passed to emitSignal.
     */
    private val internetStatus =
        SignalInfo(
            "internet_status",
            Boolean::class.javaObjectType,
        )

    private fun detectInternetConnectivity() {
        try {
            // Connecting to the probe (port 53 by default) blocks for up to NETWORK_TIMEOUT_IN_MS;
            // use closes the socket whether or not the connect succeeds.
            Socket().use { socket ->
                // The probe address is a setting so that runs and tests can point it elsewhere.
                val host = System.getProperty(PROBE_HOST_PROPERTY, "8.8.8.8")
                val port = Integer.getInteger(PROBE_PORT_PROPERTY, 53)
                socket.connect(InetSocketAddress(host, port), NETWORK_TIMEOUT_IN_MS)
                // true is emitted only after the TCP connect succeeds; every failure path below
                // emits false, so each call emits exactly one value.
                emitSignal(internetStatus.name, true)
            }
        } catch (e: IOException) {
            Log.e(TAG, e.localizedMessage ?: "IO error", e)
            e.printStackTrace()
            emitSignal(internetStatus.name, false)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, e.localizedMessage ?: "Illegal argument", e)
            e.printStackTrace()
            emitSignal(internetStatus.name, false)
        } catch (e: UnsupportedOperationException) {
            Log.e(TAG, e.localizedMessage ?: "Unsupported operation", e)
            e.printStackTrace()
            emitSignal(internetStatus.name, false)
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage ?: "Unexpected error", e)
            e.printStackTrace()
            emitSignal(internetStatus.name, false)
        }
    }

    /**
     * Checks if the device has active network connectivity with internet access.
     */
    fun checkNetworkConnectivity(transport: Int): Boolean {
        val cm = connectivityManager
        if (cm == null) {
            Log.w(TAG, "ConnectivityManager is null")
            return false
        }

        // Only the active network is inspected, so asking about a transport other than the active
        // one returns false.
        val network = cm.activeNetwork ?: run {
            Log.d(TAG, "No active network found")
            return false
        }

        val capabilities = cm.getNetworkCapabilities(network) ?: run {
            Log.d(TAG, "No capabilities for  active network")
            return false
        }

        // All three must hold: for example, Wi-Fi that reports internet but has not been validated
        // counts as not connected.
        val hasTransportType = capabilities.hasTransport(transport)
        val hasInternetCapabilities = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        val isConnected = hasTransportType && hasInternetCapabilities && isValidated
        // The name is used only in the log line below.
        val transportName =
            when (transport) {
                NetworkCapabilities.TRANSPORT_WIFI -> WIFI
                NetworkCapabilities.TRANSPORT_CELLULAR -> CELLULAR
                NetworkCapabilities.TRANSPORT_ETHERNET -> ETHERNET
                else -> UNKNOWN
            }
        Log.d(
            TAG,
            "$transportName connectivity: $isConnected " +
                "(transport: $hasTransportType, internet: $hasInternetCapabilities, validated: $isValidated)",
        )
        return isConnected
    }

    /**
     * Checks the internet connection status by attempting to connect to a public DNS server.
     * The result is emitted through the `internet_status` signal.
     */
    @UsedByGodot
    fun check_network_connectivity() {
        // A new single-thread executor is made per call so the blocking socket connect never runs
        // on the calling thread; the result arrives later through the internet_status signal, from
        // the worker thread.
        val executor = Executors.newSingleThreadExecutor()
        try {
            executor.execute {
                detectInternetConnectivity()
            }
            // shutdown lets the already queued task finish and only stops the executor accepting
            // more, so the thread ends once the check is done.
            executor.shutdown()
        } catch (e: NullPointerException) {
            Log.e(TAG, e.localizedMessage ?: "Unknown error", e)
            e.printStackTrace()
            emitSignal(internetStatus.name, false)
            executor.shutdown()
        } catch (e: RejectedExecutionException) {
            Log.e(TAG, e.localizedMessage ?: "Unknown error", e)
            e.printStackTrace()
            emitSignal(internetStatus.name, false)
            executor.shutdown()
        } catch (e: Exception) {
            emitSignal(internetStatus.name, false)
        } finally {
            executor.shutdown()
        }
    }

    /**
     * Returns the name of the plugin used by Godot.
     */
    override fun getPluginName() = "Utilities"

    /**
     * Returns the set of signals provided by this plugin.
     */
    override fun getPluginSignals(): Set<SignalInfo> {
        // Only signals listed here can be emitted by this plugin.
        return setOf(notchPositionChanged, paddingChanged, internetStatus)
    }

    /**
     * Retrieves notch information of the device from the first display cutout.
     * Returns an empty dictionary if not found.
     */
    @UsedByGodot
    fun get_notch_details(): Dictionary {
        val provider = notchProvider ?: return Dictionary()
        val dictionary = Dictionary()
        try {
            val view = provider.activity.findViewById<View>(android.R.id.content)
            if (view != null) {
                // Root insets are null until the view is attached, in which case the empty
                // dictionary is returned.
                val rect = ViewCompat.getRootWindowInsets(view)
                    ?.displayCutout
                    ?.boundingRects
                    ?.firstOrNull()
                if (rect != null) {
                    NotchProvider.putNotchDetails(dictionary, rect)
                }
            }
        } catch (e: Exception) {
            Log.e("NotchProvider", "getNotchDetails: ${e.localizedMessage}", e)
        }
        return dictionary
    }

    /**
     * Returns a Godot dictionary whose keys represent various spacing values
     * (such as left, top, right, bottom) in pixels that are used to adjust
     * the UI layout dynamically within the Godot visual tree.
     */
    @UsedByGodot
    fun get_padding(): Dictionary {
        val provider = paddingProvider ?: return Dictionary()
        val dictionary = Dictionary()
        try {
            val view = provider.activity.findViewById<View>(android.R.id.content)
            if (view != null) {
                // With no insets the dictionary stays empty rather than holding zeros.
                val insets = ViewCompat.getRootWindowInsets(view)
                if (insets != null) {
                    // On a display without a cutout all four values are 0.
                    val cutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
                    dictionary.put("left", cutoutInsets.left)
                    dictionary.put("top", cutoutInsets.top)
                    dictionary.put("right", cutoutInsets.right)
                    dictionary.put("bottom", cutoutInsets.bottom)
                }
            }
        } catch (e: Exception) {
            Log.e("PaddingProvider", "getPadding: ${e.localizedMessage}", e)
        }
        return dictionary
    }

    /**
     * Returns the app's version code from BuildConfig, or 0 if it cannot be read.
     */
    @UsedByGodot
    fun get_version_code(): Int {
        return try {
            val buildConfigClass = Class.forName(BUILDCONFIG_CLASS)
            val field = buildConfigClass.getField("VERSION_CODE")
            // as? turns a field of another type into null, so the result falls back to 0; a
            // missing class or field lands in the catch and also gives 0.
            val versionCode = field.get(null) as? Int
            Log.d(TAG, "Version code retrieved: $versionCode")
            versionCode ?: 0
        } catch (e: Exception) {
            Log.e(TAG, "Failed to retrieve version code: ${e.message}", e)
            0
        }
    }

    /**
     * Returns the app's version name from BuildConfig, or an empty string if it cannot be read.
     */
    @UsedByGodot
    fun get_version_name(): String {
        return try {
            val buildConfigClass = Class.forName(BUILDCONFIG_CLASS)
            val field = buildConfigClass.getField("VERSION_NAME")
            // A non-String field gives null and falls back to an empty string.
            val versionName = field.get(null) as? String
            Log.d(TAG, "Version name retrieved: $versionName")
            versionName ?: ""
        } catch (e: Exception) {
            Log.e(TAG, "Failed to retrieve version name: ${e.message}", e)
            ""
        }
    }

    /**
     * Returns true if a cellular, Wi-Fi or ethernet network with validated internet access is active.
     */
    @UsedByGodot
    fun is_network_on(): Boolean {
        // Checks stop at the first true, in the order cellular, Wi-Fi, ethernet.
        return checkNetworkConnectivity(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            checkNetworkConnectivity(NetworkCapabilities.TRANSPORT_WIFI) ||
            checkNetworkConnectivity(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    /**
     * Checks if Wi-Fi is enabled on the device.
     */
    @UsedByGodot
    fun is_wifi_on(): Boolean {
        return try {
            // The application context is used so the WifiManager does not hold a reference to the
            // activity.
            val context = activity?.applicationContext
            val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as? WifiManager

            if (wifiManager == null) {
                Log.w(TAG, "WifiManager is null")
                return false
            }

            // This reports whether the Wi-Fi radio is enabled, not whether a network is connected.
            wifiManager.isWifiEnabled
        } catch (e: Exception) {
            Log.e(TAG, "is_wifi_on: ${e.message}", e)
            false
        }
    }

    /**
     * Registers the notch details values with the Godot system by emitting signals containing these details.
     */
    @UsedByGodot
    fun register_notch_details_listener() {
        val provider = notchProvider ?: return
        val onNotchChanged: (Int, Int, Int, Int) -> Unit =
            { notchCutoutWidth, notchCutoutHeight, gravity, notchPositionTopX ->
                emitSignal(notchPositionChanged.name, notchCutoutWidth, notchCutoutHeight, gravity, notchPositionTopX)
            }
        val view = provider.activity.findViewById<View>(android.R.id.content) ?: return
        try {
            // The view keeps a single insets listener; register_padding_listener sets its own on
            // the decor view, which hands the insets on to this one, so both keep firing.
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                val rect = insets.displayCutout?.boundingRects?.firstOrNull()
                if (rect != null) {
                    // Gravity is always TOP and the x value is the rect's left edge; only the
                    // first cutout rect is reported, and nothing is emitted when the display has
                    // no cutout.
                    onNotchChanged(rect.width(), rect.height(), Gravity.TOP, rect.left)
                }
                // Returning the insets unchanged leaves them available to the rest of the view
                // tree.
                insets
            }
        } catch (e: Exception) {
            Log.e("NotchProvider", "registerListener: ${e.localizedMessage}", e)
        }
    }

    /**
     * Registers a listener that emits padding (display cutout insets) changes to the Godot system.
     */
    @UsedByGodot
    fun register_padding_listener() {
        val provider = paddingProvider ?: return
        val onPaddingChanged: (Int, Int, Int, Int) -> Unit = { left, top, right, bottom ->
            emitSignal(paddingChanged.name, left, top, right, bottom)
        }
        val view = provider.activity.window?.decorView ?: return
        try {
            // Set on the decor view, so the one from register_notch_details_listener on the
            // content view is kept and both signals fire.
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                val cutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
                onPaddingChanged(cutoutInsets.left, cutoutInsets.top, cutoutInsets.right, cutoutInsets.bottom)
                // The insets are returned unconsumed so the view's children still receive them.
                insets
            }
        } catch (e: Exception) {
            Log.e("PaddingProvider", "registerListener: ${e.localizedMessage}", e)
        }
    }

    /**
     * Static constants
     */
    companion object {
        private const val TAG = "Utilities"
        /**
         * This is the longest the worker blocks before internet_status emits false.
         */
        private const val NETWORK_TIMEOUT_IN_MS = 2000
        private const val BUILDCONFIG_CLASS = "com.syvora.game.BuildConfig"
        private const val PROBE_HOST_PROPERTY = "utilities.probe.host"
        private const val PROBE_PORT_PROPERTY = "utilities.probe.port"
        private const val WIFI = "WiFi"
        private const val CELLULAR = "Cellular"
        private const val ETHERNET = "Ethernet"
        private const val UNKNOWN = "Unknown"
    }
}
