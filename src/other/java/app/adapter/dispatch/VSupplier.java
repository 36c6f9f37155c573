package app.adapter.dispatch;

import functions.Thunk;

/**
 * No-argument supplier over a captured {@link com.inmobi.media.V_2};
 * {@code type} selects the static helper called.
 */
public final class VSupplier implements Thunk {

    public final int type;
    public final com.inmobi.media.V_2 ifrm;

    /**
     * Creates a new supplier.
     *
     * @param ifrm captured instance
     * @param type selects the helper called by {@link #invoke()}
     */
    public VSupplier(com.inmobi.media.V_2 ifrm, int type) {
        this.type = type;
        this.ifrm = ifrm;
    }

    @Override
    public Object invoke() {
        // Only type 0 calls V_2.c; any other value calls V_2.b, both on the captured instance.
        if (type == 0) return com.inmobi.media.V_2.c(ifrm);
        return com.inmobi.media.V_2.b(ifrm);
    }
}
