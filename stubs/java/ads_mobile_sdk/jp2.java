/** Stand-in for the ads SDK's interstitial loader: loads an ai1. */
package ads_mobile_sdk;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

public final class jp2 extends AdLoader<ai1> {
    jp2(AdRequest request) {
        super(request, ai1::new);
    }
}
