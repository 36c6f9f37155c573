/**
 * Stand-in for the consent SDK's consent information, kept in the app's SharedPreferences
 * "ump_consent": whether the info has been brought up to date and whether consent is stored.
 * The info update always succeeds, on the main thread.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    private static final String PREFS = "ump_consent";
    private static final String INFO_UP_TO_DATE = "info_up_to_date";
    private static final String CONSENT_STORED = "consent_stored";

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            prefs.edit().putBoolean(INFO_UP_TO_DATE, true).apply();
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return prefs.getBoolean(CONSENT_STORED, false);
    }

    boolean isInfoUpToDate() {
        return prefs.getBoolean(INFO_UP_TO_DATE, false);
    }

    void storeConsent() {
        prefs.edit().putBoolean(CONSENT_STORED, true).apply();
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
