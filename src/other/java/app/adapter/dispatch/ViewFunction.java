package app.adapter.dispatch;

import android.view.View;

import com.inmobi.media.Mj;
import com.inmobi.media.Up;

import functions.UnaryFunction;

/**
 * One-argument function that passes a captured view and its argument to
 * one of the {@link Up} helpers, selected by {@code type}.
 */
public final class ViewFunction implements UnaryFunction {

    public final int type;
    public final View view;

    /**
     * Creates a new view function.
     *
     * @param type selects the helper called by {@link #invoke(Object)}
     * @param view captured view
     */
    public ViewFunction(int type, View view) {
        this.type = type;
        this.view = view;
    }

    @Override
    public Object invoke(Object arg) {
        // Only type 0 selects Up.a; any other value uses Up.b. The argument must be an Mj, or the
        // cast throws ClassCastException.
        if (type == 0) return Up.a(view, (Mj) arg);
        return Up.b(view, (Mj) arg);
    }
}
