package app.adapter.dispatch;

import com.inmobi.media.ib;

/**
 * {@link Runnable} that calls one of the static {@link ib} helpers on a
 * captured instance; {@code type} selects the helper.
 */
public final class IbRunnable implements Runnable {

    public final int type;
    public final ib e;

    /**
     * Creates a new runnable.
     *
     * @param e    captured instance
     * @param type selects the helper called by {@link #run()}
     */
    public IbRunnable(ib e, int type) {
        this.type = type;
        this.e = e;
    }

    @Override
    public void run() {
        // 0 calls ib.a, 1 calls ib.c, 2 calls ib.b, and any other value calls ib.e. The letters
        // are not in type order.
        switch (type) {
            case 0: ib.a(e); return;
            case 1: ib.c(e); return;
            case 2: ib.b(e); return;
            default: ib.e(e); return;
        }
    }
}
