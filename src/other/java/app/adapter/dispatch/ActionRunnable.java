package app.adapter.dispatch;

import com.inmobi.media.Bi;
import com.inmobi.media.Fi;

import functions.UnaryFunction;

/**
 * {@link Runnable} that passes a captured function and a captured
 * {@link Fi} to one of several static calls selected by {@code type}.
 */
public final class ActionRunnable implements Runnable {

    public final int type;
    public final UnaryFunction action;
    public final Fi second;

    /**
     * Creates a new action runnable.
     *
     * @param action captured function
     * @param second captured argument
     * @param type   selects the call made by {@link #run()}
     */
    public ActionRunnable(UnaryFunction action, Fi second, int type) {
        this.type = type;
        this.action = action;
        this.second = second;
    }

    @Override
    public void run() {
        // Type 0 goes to Bi.a, 1 to Fi.b, and every other value to Fi.a. The captured function and
        // Fi are passed unchanged.
        switch (type) {
            case 0: Bi.a(action, second); break;
            case 1: Fi.b(action, second); break;
            default: Fi.a(action, second); break;
        }
    }
}
