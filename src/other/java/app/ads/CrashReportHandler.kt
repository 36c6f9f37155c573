package app.ads

import ads_mobile_sdk.ah3

class CrashReportHandler(
    val reporter: ah3,
    val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val defaultHandler = defaultHandler

        try {
            reporter.a(throwable)
        } catch (e: Throwable) {
            // A failing reporter must not keep the default handler from running.
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable)
        }
    }
}
