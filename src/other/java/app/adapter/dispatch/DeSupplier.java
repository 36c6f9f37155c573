package app.adapter.dispatch;

import com.inmobi.media.De;

import functions.Thunk;

/**
 * No-argument supplier over a captured {@link De}; {@code type} selects
 * the static helper called.
 */
public final class DeSupplier implements Thunk {

    public final int type;
    public final De de;

    /**
     * Creates a new supplier.
     *
     * @param de   captured instance
     * @param type selects the helper called by {@link #invoke()}
     */
    public DeSupplier(De de, int type) {
        this.type = type;
        this.de = de;
    }

    @Override
    public Object invoke() {
        // Only type 0 calls De.a; any other value falls through to De.b.
        if (type == 0) return De.a((De) de);
        return De.b((De) de);
    }
}
