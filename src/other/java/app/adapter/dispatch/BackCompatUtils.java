package app.adapter.dispatch;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import back.BackCallback;

import com.inmobi.media.Yb;

/**
 * Static wrappers around package-info, intent-extra and back-callback
 * framework calls.
 */
public abstract class BackCompatUtils {

    /**
     * Creates package-info flags carrying no flags.
     *
     * @return flags of value {@code 0}
     */
    public static PackageManager.PackageInfoFlags createPackageInfoFlags() {
        // PackageInfoFlags, the class-typed getParcelableExtra and OnBackInvokedDispatcher all
        // need API 33, so these wrappers must only run on Android 13 or newer.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    /**
     * Casts the given object to {@link OnBackInvokedCallback}.
     *
     * @param callback object to cast
     * @return the same instance
     */
    public static OnBackInvokedCallback asBackCallback(Object callback) {
        // A non-callback argument throws ClassCastException here rather than at registration.
        return (OnBackInvokedCallback) callback;
    }

    /**
     * Reads the {@code lpTelemetryControlInfo} extra as a {@link Yb}.
     *
     * @param intent intent to read from
     * @return the extra, or {@code null}
     */
    public static Object readTelemetryControlInfo(Intent intent) {
        return intent.getParcelableExtra("lpTelemetryControlInfo", Yb.class);
    }

    /**
     * Looks up package info; the result is not returned.
     *
     * @param packageManager package manager performing the lookup
     * @param packageName    package to look up
     * @param flags          lookup flags
     * @throws PackageManager.NameNotFoundException when the package is missing
     */
    public static void requirePackageInfo(PackageManager packageManager,
                                          String packageName,
                                          PackageManager.PackageInfoFlags flags)
            throws PackageManager.NameNotFoundException {
        // Only whether the lookup throws matters; the returned PackageInfo is dropped.
        packageManager.getPackageInfo(packageName, flags);
    }

    /**
     * Registers the callback with {@code PRIORITY_DEFAULT} ({@code 0}).
     *
     * @param dispatcher dispatcher to register with
     * @param callback   callback to register
     */
    public static void registerDefaultBackCallback(OnBackInvokedDispatcher dispatcher,
            BackCallback callback) {
        // Registered at priority 0, so overlay-priority callbacks are invoked ahead of it.
        dispatcher.registerOnBackInvokedCallback(0 /* PRIORITY_DEFAULT */, callback);
    }

    /**
     * Registers the callback with {@code PRIORITY_OVERLAY} ({@code 1_000_000}).
     *
     * @param dispatcher dispatcher to register with
     * @param callback   callback to register
     */
    public static void registerOverlayBackCallback(OnBackInvokedDispatcher dispatcher,
            androidx.activity.w_2 callback) {
        // Overlay priority puts this callback ahead of every default-priority one while it stays
        // registered.
        dispatcher.registerOnBackInvokedCallback(1_000_000 /* PRIORITY_OVERLAY */, callback);
    }

    /**
     * Registers the callback with {@code PRIORITY_DEFAULT} ({@code 0}).
     *
     * @param dispatcher dispatcher to register with
     * @param callback   callback to register
     */
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher,
            OnBackInvokedCallback callback) {
        // Uses the same priority as the default registration above, but accepts any
        // OnBackInvokedCallback.
        dispatcher.registerOnBackInvokedCallback(0 /* PRIORITY_DEFAULT */, callback);
    }

}
