/** Stand-in for Unity Ads' metadata: takes values and their commit; nothing reads them back. */
package com.unity3d.ads.metadata;

import android.content.Context;

public final class MetaData {
    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
    }

    public void commit() {
    }
}
