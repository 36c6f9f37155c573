/*
 * Implements a two-argument function whose behaviour is fixed by a type code. Codes 0 and 1 pass a
 * captured receiver, a string and a map to static helpers. Any other code folds one
 * coroutine-context element into a running count while checking it against the context a flow
 * collector captured. For the job key, the emitting job must reach the collecting job by climbing
 * through scoped coroutines, or the call throws.
 */
package app.adapter.dispatch;

import com.inmobi.media.Ub;
import com.inmobi.media.w6_2;

import context.ContextElement;
import context.ContextKey;

import coroutines.CoroutineJob;
import coroutines.JobBase;
import coroutines.JobKey;
import coroutines.ParentLink;

import flow.CheckedCollector;

import functions.BinaryFunction;

import java.util.Map;

import scopes.ScopedCoroutine;

/**
 * Two-argument function whose body is selected by {@code type}.
 */
public final class BinaryDispatcher implements BinaryFunction {

    /**
     * Set once in the constructor; 0 and 1 pick the map helpers and every other value picks the
     * context check.
     */
    public final int type;
    /**
     * In the context-check branch this must be a CheckedCollector, whose collectContext supplies
     * the expected elements.
     */
    public final Object ref;

    /**
     * Creates a two-argument dispatcher.
     *
     * @param ref  captured receiver
     * @param type selects the body run by {@link #invoke(Object, Object)}
     */
    public BinaryDispatcher(Object ref, int type) {
        this.type = type;
        this.ref = ref;
    }

    @Override
    public Object invoke(Object obj1, Object obj2) {
        switch (type) {
            // Codes 0 and 1 cast obj1 to a string and obj2 to a map and return the helper's result
            // unchanged; a wrong argument type fails here with ClassCastException.
            case 0: return Ub.a((Ub) ref, (String) obj1, (Map) obj2);
            case 1: return w6_2.a((w6_2) ref, (String) obj1, (Map) obj2);
            default: {
                // obj1 is the running count carried between calls and obj2 the element being
                // folded, so the caller must pass a boxed Integer first.
                int intValue = (Integer) obj1;
                ContextElement element = (ContextElement) obj2;
                ContextKey key = element.getKey();
                // This is the collector's element for the same key, or null when the collector's
                // context has no entry for that key.
                ContextElement collectElement = ((CheckedCollector) ref).collectContext.get(key);
                int result;
                // Job elements are not compared directly, because an emission from a scoped child
                // of the collecting job is still allowed.
                if (key == JobKey.KEY) {
                    CoroutineJob collectJob = (CoroutineJob) collectElement;
                    CoroutineJob emissionJob = (CoroutineJob) element;
                    // Climb from the emitting job through scoped coroutines until the collecting job is reached.
                    while (true) {
                        CoroutineJob parent = null;
                        if (emissionJob == null) {
                            break;
                        }
                        // The climb stops at the collecting job or at the first job that is not a
                        // scoped coroutine; only scoped coroutines are passed through.
                        if (emissionJob == collectJob || !(emissionJob instanceof ScopedCoroutine)) {
                            break;
                        }
                        ScopedCoroutine scoped = (ScopedCoroutine) emissionJob;
                        // A scoped coroutine without a parent link yields a null parent, which
                        // ends the loop on the next pass.
                        ParentLink link = (ParentLink) JobBase.parentHandle.get(scoped);
                        if (link != null) {
                            parent = link.getParent();
                        }
                        emissionJob = parent;
                    }
                    // This throws when the climb ended anywhere but the collecting job, including
                    // when it ran out to null while the collector has a job.
                    if (emissionJob != collectJob) {
                        throw new IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionJob + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                    }
                    // The job key adds one only when the collector has a job. For example, a count
                    // of 2 becomes 3 when both sides share a job, and stays 2 when both jobs are
                    // null.
                    result = collectJob != null ? intValue + 1 : intValue;
                } else {
                    // Other keys need the identical element: a match turns 2 into 3, while a
                    // mismatch returns Integer.MIN_VALUE instead of a count.
                    result = element != collectElement ? Integer.MIN_VALUE : intValue + 1;
                }
                return result;
            }
        }
    }
}
