package app.adapter.dispatch;

import android.view.View;

import com.inmobi.media.bf;

/**
 * {@link View.OnClickListener} that forwards clicks to a captured
 * {@link bf}; {@code type} selects the helper called.
 */
public final class ClickListener implements View.OnClickListener {

    public final int type;
    public final bf target;

    /**
     * Creates a new click listener.
     *
     * @param target captured target
     * @param type   selects the helper called on click
     */
    public ClickListener(bf target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Only type 0 calls bf.a; any other value calls bf.b. The clicked view is passed through
        // unchanged.
        if (type == 0) bf.a(target, v);
        else bf.b(target, v);
    }
}
