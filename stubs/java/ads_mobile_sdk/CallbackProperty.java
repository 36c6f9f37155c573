/** Stand-in for the ads SDK's full-screen callback property of a loaded ad: holds the V2.c_2 callback set on it. */
package ads_mobile_sdk;

import V2.c_2;

public final class CallbackProperty {
    private c_2 callback;

    CallbackProperty() {
    }

    public void setValue(Object thisRef, Object property, Object value) {
        callback = (c_2) value;
    }

    c_2 get() {
        return callback;
    }
}
