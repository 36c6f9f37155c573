/**
 * Stand-in for the consent SDK's entry point. The consent form has no UI: when it is required the
 * user is taken to accept and consent is stored. Calling it before a successful info update fails
 * with FormError code 3 (invalid operation). Results are posted to the main thread.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!info.isInfoUpToDate()) {
                listener.onConsentFormDismissed(
                        new FormError(3, "Consent information has not been requested yet."));
                return;
            }
            if (!info.canRequestAds()) {
                info.storeConsent();
            }
            listener.onConsentFormDismissed(null);
        });
    }
}
