/*
 * Holds the app's consent information as one shared instance, created from the first activity
 * passed to getInstance.
 */
package ads.openad

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class GoogleMobileAdsConsentManager(activity: Activity) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)

    var isConsentRequestInProgress: Boolean = false

    companion object {
        @Volatile
        @JvmField
        var instance: GoogleMobileAdsConsentManager? = null

        /**
         * The volatile field is checked without the lock and again inside it, so concurrent first
         * calls create a single manager; activities passed in later calls are ignored.
         */
        fun getInstance(activity: Activity): GoogleMobileAdsConsentManager =
            instance ?: synchronized(this) {
                instance ?: GoogleMobileAdsConsentManager(activity).also { instance = it }
            }
    }
}
