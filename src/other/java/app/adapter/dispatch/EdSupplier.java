package app.adapter.dispatch;

import com.inmobi.media.Ed;

import functions.Thunk;

/**
 * No-argument supplier over a captured {@link Ed}; {@code type} selects
 * the static helper called.
 */
public final class EdSupplier implements Thunk {

    public final int type;
    public final Ed ed;

    /**
     * Creates a new supplier.
     *
     * @param ed   captured instance
     * @param type selects the helper called by {@link #invoke()}
     */
    public EdSupplier(Ed ed, int type) {
        this.type = type;
        this.ed = ed;
    }

    @Override
    public Object invoke() {
        // Type 0 calls Ed.b and every other value calls Ed.a, the reverse of the letter order.
        if (type == 0) return Ed.b((Ed) ed);
        return Ed.a((Ed) ed);
    }
}
