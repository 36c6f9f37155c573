/*
 * Receives the outcome of a consent information refresh and writes it to the AdmobGodot plugin
 * log. The adapter's target must be an AdmobGodot, or each callback throws ClassCastException.
 */
package ads.openad

import ads.tasks.AdTaskFactory
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import np.com.teslatech.admobgodot.admob.AdmobGodot
import java.util.Locale

/**
 * Logs the outcome of the consent information update for the previous session.
 */
class ConsentInfoListener(val adapter: AdTaskFactory)
    : com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener, com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener {

    /**
     * Reports whether the consent manager's ConsentInformation now allows ad requests.
     */
    override fun onConsentInfoUpdateSuccess() {
        (adapter.target as AdmobGodot).log(
            String.format(
                Locale.getDefault(),
                "Previous session consent available=%s",
                (adapter.target as AdmobGodot).googleMobileAdsConsentManager.consentInformation.canRequestAds()
            )
        )
    }

    override fun onConsentInfoUpdateFailure(formError: FormError?) {
        // A null error writes nothing to the log.
        formError?.let {error ->
            (adapter.target as AdmobGodot).log("Previous session consent error: $error")
        }
    }
}
