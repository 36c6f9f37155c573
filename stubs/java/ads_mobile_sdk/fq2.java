/** Stand-in for the ads SDK's rewarded loader: loads a dp. */
package ads_mobile_sdk;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

public final class fq2 extends AdLoader<dp> {
    fq2(AdRequest request) {
        super(request, dp::new);
    }
}
