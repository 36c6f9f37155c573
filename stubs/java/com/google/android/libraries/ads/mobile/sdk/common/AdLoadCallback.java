/** Stand-in for the ads SDK's load callback: gets the loaded ad or the load error. */
package com.google.android.libraries.ads.mobile.sdk.common;

import V2.r_2;

public interface AdLoadCallback<T> {
    void onAdLoaded(T ad);

    void onAdFailedToLoad(r_2 error);
}
