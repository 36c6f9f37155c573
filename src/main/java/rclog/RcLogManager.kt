package rclog

import crashlog.CrashlyticsEventListener
import monitoring.PerfEnabledListener

/**
 * Process-wide slots through which the Remote Config plugin reaches the crash-report and
 * performance listeners.
 */
class RcLogManager private constructor() {
    @Volatile
    var crashlyticsListener: CrashlyticsEventListener? = null

    @Volatile
    var perfListener: PerfEnabledListener? = null

    companion object {
        private val sharedInstance = RcLogManager()

        fun getInstance(): RcLogManager = sharedInstance
    }
}
