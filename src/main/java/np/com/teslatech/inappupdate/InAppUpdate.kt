/*
 * Bridges Google Play in-app updates and in-app review into a Godot game as a plugin. The game
 * calls check_update, then start_update, then install_update, and each result comes back
 * asynchronously as an "in_app_update" signal carrying an UpdateStatus ordinal. An install-state
 * listener, set up at construction, reports download and install progress and keeps the
 * downloading flag that is_update_downloading returns. Update calls go through a lazily created
 * AppUpdateManager and only log when it is null. The review flow is separate and answers with its
 * own complete or failed signals.
 */
package np.com.teslatech.inappupdate

import plugin.UpdateStatus

import android.util.Log

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory

import org.godotengine.godot.Godot
import org.godotengine.godot.plugin.GodotPlugin
import org.godotengine.godot.plugin.SignalInfo
import org.godotengine.godot.plugin.UsedByGodot

class InAppUpdate(godot: Godot): GodotPlugin(godot){
    private var installStateUpdatedListener: InstallStateUpdatedListener? = null
    @Volatile
    private var downloading = false
    private val TAG = pluginName

    companion object {
        /**
         * Passed to startUpdateFlowForResult; nothing in this class reads a result for it.
         */
        private const val UPDATE_REQUEST_CODE = 333
    }

    /**
     * The payload is the UpdateStatus ordinal, so reordering that enum changes the numbers the
     * game receives.
     */
    private val inAppUpdateSignal = SignalInfo("in_app_update", Int::class.javaObjectType)
    private val reviewFailed = SignalInfo("in_app_review_failed", Int::class.javaObjectType)
    private val reviewComplete = SignalInfo("in_app_review_complete")

    private fun emitSignal(info: SignalInfo, status: UpdateStatus) {
        emitSignal(info.name, status.ordinal)
    }

    override fun getPluginName(): String = "InAppUpdate"

    override fun getPluginSignals(): Set<SignalInfo> = setOf(
        inAppUpdateSignal, reviewFailed, reviewComplete
    )

    /**
     * Kotlin's lazy caches whatever the first access computes, a null included, so an activity
     * missing at that moment leaves the manager null for the plugin's lifetime.
     */
    private val appUpdateManager: AppUpdateManager? by lazy {
        activity?.let {
            AppUpdateManagerFactory.create(it)
        }
    }

    init {
        // Runs during construction, so progress reporting is in place before any update call,
        // provided the manager can be built at this point.
        registerInstallUpdateListener()
    }

    /**
     * Makes a fresh info query and runs onDownloaded only for DOWNLOADED; if no update exists it
     * emits UPDATE_NOT_AVAILABLE, any other state emits nothing, and a failed query has no
     * listener, so nothing is reported.
     */
    private fun isUpdateAlreadyDownloaded(onDownloaded: () -> Unit) {
        val manager = appUpdateManager ?: run {
            logError("AppUpdateManager is null")
            return
        }
        manager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    onDownloaded()
                } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                    logAndEmit(UpdateStatus.UPDATE_NOT_AVAILABLE)
                }
            }
    }

    /**
     * Returns silently without a manager or activity; download progress for this FLEXIBLE flow
     * then arrives through the install listener.
     */
    private fun startFlexibleUpdateInternal(appUpdateInfo: AppUpdateInfo) {
        val manager = appUpdateManager ?: return
        val activityLocal = activity ?: return

        manager.startUpdateFlowForResult(
            appUpdateInfo,
            activityLocal,
            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build(),
            UPDATE_REQUEST_CODE
        )
    }

    private fun logAndEmit(status: UpdateStatus) {
        Log.d(TAG, "Emitting signal: $status")
        emitSignal(inAppUpdateSignal, status)
    }

    private fun logError(msg: String) {
        Log.e(TAG, msg)
    }

    fun registerInstallUpdateListener() {
        // Makes repeat calls no-ops while a listener object is held, so this class never registers
        // two listeners.
        if (installStateUpdatedListener != null) return
        installStateUpdatedListener = InstallStateUpdatedListener { state ->
            downloading = state.installStatus() == InstallStatus.DOWNLOADING
            when (state.installStatus()) {
                InstallStatus.DOWNLOADING -> logAndEmit(UpdateStatus.UPDATE_DOWNLOADING)
                InstallStatus.INSTALLING -> logAndEmit(UpdateStatus.UPDATE_INSTALLING)
                InstallStatus.INSTALLED -> {
                    logAndEmit(UpdateStatus.UPDATE_INSTALLED)
                    // The listener is dropped after INSTALLED, so a later update needs
                    // registerInstallUpdateListener again; statuses not listed here emit nothing.
                    unregisterInstallUpdateListener()
                }
                InstallStatus.FAILED -> logAndEmit(UpdateStatus.UPDATE_FAILED)
                InstallStatus.DOWNLOADED -> {
                    Log.d(TAG, "Update downloaded")
                    logAndEmit(UpdateStatus.UPDATE_DOWNLOADED)
                }
            }
        }
        // With no manager, the listener is stored but never registered.
        appUpdateManager?.registerListener(installStateUpdatedListener!!)
        Log.d(TAG, "Install update listener registered")
    }

    fun unregisterInstallUpdateListener() {
        installStateUpdatedListener?.let { listener ->
            appUpdateManager?.unregisterListener(listener)
            Log.d(TAG, "Install update listener unregistered")
        }
        // Cleared even when no manager existed, so the next registration builds a new listener.
        installStateUpdatedListener = null
    }

    @UsedByGodot
    fun check_update() {
        val manager = appUpdateManager ?: run {
            logError("AppUpdateManager is null")
            return
        }

        // Emitted before the asynchronous query, so the game can show progress. A failed query
        // is followed by UPDATE_FAILED.
        emitSignal(inAppUpdateSignal, UpdateStatus.UPDATE_CHECKING)

        manager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                when (appUpdateInfo.updateAvailability()) {
                    UpdateAvailability.UPDATE_NOT_AVAILABLE -> logAndEmit(UpdateStatus.UPDATE_NOT_AVAILABLE)
                    UpdateAvailability.UPDATE_AVAILABLE -> {
                        // When FLEXIBLE is not allowed, nothing follows the UPDATE_CHECKING
                        // signal.
                        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            logAndEmit(UpdateStatus.UPDATE_AVAILABLE)
                        }
                    }
                    else -> isUpdateAlreadyDownloaded {
                        logAndEmit(UpdateStatus.UPDATE_DOWNLOADED)
                    }
                }
            }
            .addOnFailureListener { e ->
                logError("Failed to check update: ${e.message}")
                logAndEmit(UpdateStatus.UPDATE_FAILED)
            }
    }

    @UsedByGodot
    fun start_update() {
        val manager = appUpdateManager ?: run {
            logError("AppUpdateManager is null")
            return
        }
        // Queries again instead of reusing check_update's result; a failure here is only logged
        // and emits no signal.
        manager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                startFlexibleUpdateInternal(appUpdateInfo)
            }
            .addOnFailureListener { e ->
                logError("Failed to get app update info: ${e.message}")
            }
    }

    @UsedByGodot
    fun install_update() {
        val manager = appUpdateManager ?: run {
            logError("AppUpdateManager is null")
            return
        }
        // completeUpdate runs only once Play reports DOWNLOADED; otherwise the helper emits
        // UPDATE_NOT_AVAILABLE or nothing.
        isUpdateAlreadyDownloaded { manager.completeUpdate() }
    }

    @UsedByGodot
    fun is_update_downloading(): Boolean {
        // Answered from the install listener's last report: a query of appUpdateInfo would complete
        // only after this call has returned.
        Log.d(TAG, "is_update_downloading = $downloading")
        return downloading
    }

    @UsedByGodot
    fun launch_in_app_review() {
        val activityLocal = activity ?: return
        Log.d(TAG, "launch_in_app_review: start")
        val onComplete: () -> Unit = {
            Log.d(TAG, "launch_in_app_review: complete")
            emitSignal(reviewComplete.name)
        }
        val onFailure: (Int) -> Unit = { errorCode ->
            Log.d(TAG, "launch_in_app_review: error code : $errorCode")
            emitSignal(reviewFailed.name, errorCode)
        }
        try {
            val reviewManager = ReviewManagerFactory.create(activityLocal.applicationContext)
            // The completion listener fires on success and failure alike, so the request's
            // isSuccessful decides between launching the flow and reporting an error.
            reviewManager.requestReviewFlow().addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    // The complete signal follows the launch task's completion whatever its
                    // outcome.
                    reviewManager.launchReviewFlow(activityLocal, request.result)
                        .addOnCompleteListener { onComplete() }
                } else {
                    val exception = request.exception
                    // A failure that is not a ReviewException, or has no exception at all, is
                    // reported as -1.
                    onFailure((exception as? ReviewException)?.errorCode ?: -1)
                }
            }
        } catch (e: Exception) {
            Log.e("InAppReview", "launchReview failed", e)
            onFailure(-1)
        }
    }
}
