/**
 * Stand-in for the Play Core AppUpdateManager, simulating the Play Store. The installed version is
 * the app's versionCode; the available one is the system property inappupdate.available_version
 * (absent: none); allowed types come from inappupdate.allowed_types ("flexible,immediate" by
 * default). A flexible flow reports DOWNLOADING then DOWNLOADED on the main thread; completeUpdate
 * then reports INSTALLING and INSTALLED, after which the installed version is the one offered (only
 * a newer one is an update again).
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppUpdateManager {
    final Context context;
    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
    private int installStatus = InstallStatus.UNKNOWN;
    private long installedVersion;

    AppUpdateManager(Context context) {
        this.context = context;
    }

    public synchronized Task<AppUpdateInfo> getAppUpdateInfo() {
        TaskCompletionSource<AppUpdateInfo> source = new TaskCompletionSource<>();
        try {
            long installed = Math.max(installedVersion,
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
            long available = availableVersion();
            int availability;
            if (installStatus == InstallStatus.DOWNLOADING || installStatus == InstallStatus.DOWNLOADED
                    || installStatus == InstallStatus.INSTALLING) {
                availability = UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
            } else if (available > installed) {
                availability = UpdateAvailability.UPDATE_AVAILABLE;
            } else {
                availability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
            }
            List<String> allowed = Arrays.asList(
                    System.getProperty("inappupdate.allowed_types", "flexible,immediate").toLowerCase().replace(" ", "").split(","));
            source.setResult(new AppUpdateInfo(availability, installStatus,
                    allowed.contains("flexible"), allowed.contains("immediate")));
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /**
     * Only a flexible update can start here, and it starts downloading at once with no Play Store
     * dialog the user could decline, unlike the real manager, which can also run immediate
     * updates; the activity and request code go unused, so no activity result ever arrives.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, Activity activity, AppUpdateOptions options, int requestCode) {
        if (options.appUpdateType != AppUpdateType.FLEXIBLE || !info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            return false;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> report(InstallStatus.DOWNLOADING));
        main.post(() -> report(InstallStatus.DOWNLOADED));
        return true;
    }

    /**
     * Reports INSTALLING then INSTALLED and completes the task, whereas the real manager restarts
     * the app to install the update.
     */
    public synchronized Task<Void> completeUpdate() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (installStatus != InstallStatus.DOWNLOADED) {
            source.setException(new IllegalStateException("No downloaded update to install"));
            return source.getTask();
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> report(InstallStatus.INSTALLING));
        main.post(() -> {
            report(InstallStatus.INSTALLED);
            source.setResult(null);
        });
        return source.getTask();
    }

    private static long availableVersion() {
        return Long.parseLong(System.getProperty("inappupdate.available_version", "-1").trim());
    }

    public synchronized void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public synchronized void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    private void report(int status) {
        List<InstallStateUpdatedListener> current;
        synchronized (this) {
            installStatus = status;
            if (status == InstallStatus.INSTALLED) {
                installedVersion = availableVersion();
            }
            current = new ArrayList<>(listeners);
        }
        for (InstallStateUpdatedListener listener : current) {
            listener.onStateUpdate(new InstallState(status));
        }
    }
}
