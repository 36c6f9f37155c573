/** Stand-in for the ads SDK's app open ad loader: loads an app open ad (ads_mobile_sdk.bh) for a request. */
package T2;

import V2.h_2;
import ads_mobile_sdk.AdLoader;
import ads_mobile_sdk.bh;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;

public final class a_2 {
    private a_2() {
    }

    public static void a(h_2 request, AdLoadCallback<? super b_2> callback) {
        new AdLoader<b_2>(request, bh::new).load(callback);
    }
}
