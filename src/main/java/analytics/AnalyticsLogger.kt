package analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Builds an event's parameters and hands them to Firebase Analytics; one per process, made under
 * [lock].
 */
class AnalyticsLogger(context: Context) {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logEvent(name: String, block: Bundle.() -> Unit) {
        firebaseAnalytics.logEvent(name, Bundle().apply(block))
    }

    companion object {
        val lock = Any()

        @Volatile
        var instance: AnalyticsLogger? = null
    }
}
