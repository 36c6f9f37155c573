/*
 * A Godot plugin whose @UsedByGodot methods, called from game scripts, pass work to two shared
 * services. Crashlytics calls go to CrashlyticsHolder.listener and do nothing while it is null.
 * Analytics calls go to one AnalyticsLogger that is built lazily from the activity and shared
 * through AnalyticsLogger.instance. Event sends switch to the UI thread and first record a
 * Crashlytics breadcrumb.
 */
package np.com.teslatech.firebase

import analytics.AnalyticsLogger

import android.os.Bundle
import android.util.Log

import org.godotengine.godot.Dictionary
import org.godotengine.godot.Godot
import org.godotengine.godot.plugin.GodotPlugin
import org.godotengine.godot.plugin.UsedByGodot

import crashlytics.CrashlyticsHolder

class Firebase(godotObject: Godot) : GodotPlugin(godotObject) {
    // Shared instance, created once under the lock
    private val firebaseAnalytics: AnalyticsLogger? by lazy {
        activity?.let {
            // Checking and assigning inside the lock lets racing threads create one logger and
            // share it.
            synchronized(AnalyticsLogger.lock) {
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = AnalyticsLogger(it)
                }
                AnalyticsLogger.instance
            }
        }
    }
    override fun getPluginName() = "Firebase"
    private var TAG = getPluginName()

    @UsedByGodot
    fun log_custom_crashlytics_event(eventName: String){
        CrashlyticsHolder.listener?.onCrashlyticsEventOccurred(eventName)
    }

    @UsedByGodot
    fun log_custom_crashlytics_event_message(eventName: String){
        // This is the same forward as above, posted to the UI thread. The inner catch logs
        // listener errors there, and the outer catch logs failures to post.
        try {
            godot.runOnUiThread {
                try {
                    CrashlyticsHolder.listener?.onCrashlyticsEventOccurred(eventName)
                } catch (e: Exception) {
                    Log.e(TAG, e.localizedMessage, e)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage, e)
        }
    }

    @UsedByGodot
    fun log_custom_crashlytics_event_key_value(key: String, value: String) {
        CrashlyticsHolder.listener?.onCrashlyticsEventWithKeyValueOccurred(key, value)
    }
    @UsedByGodot
    fun log_custom_exception(exceptionMsg: String) {
        CrashlyticsHolder.listener?.onCrashlyticsLogCustomException(exceptionMsg)
    }



    /**
     * send an event without parameters on the UI thread.
     * @param event: String
     */
    @UsedByGodot
    fun analytics_send_events_only(event: String) {
        // Blank names are dropped before any breadcrumb or post.
        if (event.isBlank()) return
        log_custom_crashlytics_event_message("UI_THREAD_STARTED\t analyticsSendEventsOnly")
        godot.runOnUiThread {
            firebaseAnalytics?.logEvent(event) { }
        }
    }

    /**
     * send game play log, event + dictionary
     * @param eventName: String
     * @param data: a dictionary of parameters
     */
    @UsedByGodot
    fun analytics_send_game_play_log(eventName: String?, data: Dictionary?) {
        // Nothing is sent for a null or blank name, or for a null or empty dictionary.
        if (eventName.isNullOrBlank() || data.isNullOrEmpty()) return
        log_custom_crashlytics_event_message("UI_THREAD_STARTED\t analyticsSendGamePlayLog")
        godot.runOnUiThread {
            firebaseAnalytics?.logEvent(eventName) {
                for ((key, value) in data) {
                    // Every value is sent as text via toString, so 3 becomes "3".
                    putString(key, value.toString())
                }
            }
        }
    }



    @UsedByGodot
    fun send_custom_event(event: String, value: String) {
        // Unlike the other senders, this one reads the lazy logger on the calling thread.
        if (firebaseAnalytics == null) {
            Log.d(TAG, "Firebase Analytics is not initialized")
            return
        }
        val bundle = Bundle().apply {
            // The parameter key is the event name itself, so event "level" with value "5" sends
            // level=5.
            putString(event, value)
        }
        firebaseAnalytics?.logEvent(event) { putAll(bundle) }
    }

    @UsedByGodot
    fun send_custom_event(event: String, dict: Dictionary) {
        val bundle = Bundle()
        try {
            for (key in dict.keys) {
                // A null entry becomes the text "null" through the template.
                val value = "${dict[key]}"
                bundle.putString(key.toString(), value)
            }
            // Exceptions from copying or sending are logged and not passed back to Godot.
            firebaseAnalytics?.logEvent(event) { putAll(bundle) }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending custom event", e)
        }
    }

    @UsedByGodot
    fun set_user_id(userId: String) {
        CrashlyticsHolder.listener?.onCrashlyticsSetUserId(userId)
    }
}
