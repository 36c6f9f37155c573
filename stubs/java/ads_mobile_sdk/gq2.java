/** Stand-in for the ads SDK's full-screen loader factory: provides a jp2 (interstitial) or fq2 (rewarded) loader for the request and format bindings; the other bindings are not used here. */
package ads_mobile_sdk;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

public final class gq2 implements Provider {
    private final Provider request;
    private final Provider format;

    public gq2(Provider a3, Provider u, Provider request, Provider factories, Provider t, Provider g,
            Provider shared, Provider format, Provider d, Provider flag, Provider config, Provider d3,
            Provider mapped) {
        this.request = request;
        this.format = format;
    }

    public gq2(Provider a3, Provider u, Provider factories, Provider t, Provider g, Provider shared,
            Provider format, Provider d, Provider flag, Provider config, Provider request, Provider f3,
            Provider mapped, int kind) {
        this.request = request;
        this.format = format;
    }

    @Override
    public Object get() {
        AdRequest adRequest = (AdRequest) request.get();
        av2 adFormat = (av2) format.get();
        switch (adFormat) {
            case INTERSTITIAL:
                return new jp2(adRequest);
            case REWARDED:
                return new fq2(adRequest);
            default:
                throw new IllegalStateException("No full-screen loader for format " + adFormat);
        }
    }
}
