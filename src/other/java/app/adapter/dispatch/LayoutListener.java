package app.adapter.dispatch;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.applovin.impl.f1_2;
import com.inmobi.ads.WatermarkData;
import com.inmobi.media.Ej;

/**
 * {@link ViewTreeObserver.OnGlobalLayoutListener} that forwards layout
 * passes to a captured target with two captured values; {@code type}
 * selects the helper called.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int type;
    public final Object target;
    public final Object first;
    public final Object second;

    /**
     * Creates a new layout listener.
     *
     * @param target captured target
     * @param first  first captured value (byte array or view)
     * @param second second captured value (watermark data or frame layout)
     * @param type   selects the helper called on layout
     */
    public LayoutListener(Object target, Object first, Object second, int type) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onGlobalLayout() {
        // Type 0 expects an Ej target with a byte array and WatermarkData. Any other value expects
        // an f1_2 with a View and a FrameLayout. This runs on every layout pass while registered.
        if (type == 0) Ej.a((Ej) target, (byte[]) first, (WatermarkData) second);
        else f1_2.h((f1_2) target, (View) first, (FrameLayout) second);
    }
}
