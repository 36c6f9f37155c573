/** Stand-in for the ads SDK's interstitial loader: loads an ai1. */
package ads_mobile_sdk;

import V2.h_2;

public final class jp2 extends AdLoader<ai1> {
    jp2(h_2 request) {
        super(request, ai1::new);
    }
}
