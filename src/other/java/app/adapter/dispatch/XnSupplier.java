package app.adapter.dispatch;

import com.inmobi.media.Xn;

import functions.Thunk;

/**
 * No-argument supplier over a captured {@link Xn}; {@code type} selects
 * the static helper called.
 */
public final class XnSupplier implements Thunk {

    public final int type;
    public final Xn xn;

    /**
     * Creates a new supplier.
     *
     * @param xn   captured instance
     * @param type selects the helper called by {@link #invoke()}
     */
    public XnSupplier(Xn xn, int type) {
        this.type = type;
        this.xn = xn;
    }

    @Override
    public Object invoke() {
        // The helper letters do not follow the type numbers, so read the table rather than assume
        // an order. 14 and any larger value call Xn.h.
        switch (type) {
            case 0: return Xn.e((Xn) xn);
            case 1: return Xn.b((Xn) xn);
            case 2: return Xn.j((Xn) xn);
            case 3: return Xn.n((Xn) xn);
            case 4: return Xn.c((Xn) xn);
            case 5: return Xn.k((Xn) xn);
            case 6: return Xn.o((Xn) xn);
            case 7: return Xn.l((Xn) xn);
            case 8: return Xn.m((Xn) xn);
            case 9: return Xn.i((Xn) xn);
            case 10: return Xn.a((Xn) xn);
            case 11: return Xn.f((Xn) xn);
            case 12: return Xn.d((Xn) xn);
            case 13: return Xn.g((Xn) xn);
            default: return Xn.h((Xn) xn);
        }
    }
}
