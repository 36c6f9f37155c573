/** Stand-in for the ads SDK's rewarded loader: loads a dp. */
package ads_mobile_sdk;

import V2.h_2;

public final class fq2 extends AdLoader<dp> {
    fq2(h_2 request) {
        super(request, dp::new);
    }
}
