/*
 * Implements a two-argument function whose branch is fixed by the variant given at construction,
 * casting the arguments to the types that branch expects. Variants 0, 1, 2 and 5 forward to static
 * helpers. Most other branches work as fold steps over context elements: joining their text,
 * merging them into an execution context, counting or finding rh3 elements, or saving thread
 * state. A wrong argument type for the chosen variant fails at the cast.
 */
package app.adapter.dispatch

import ads_mobile_sdk.rh3

import android.os.Bundle

import com.inmobi.media.Ej
import com.inmobi.media.zd
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import com.unity3d.services.core.network.domain.CleanupDirectory

import context.CombinedContext
import context.ContextElement
import context.EmptyContext
import context.ExecutionContext
import context.Interceptor
import context.InterceptorKey
import model.MessagePattern
import threadcontext.ThreadState

import java.io.File

import org.json.JSONObject

class BinaryDispatcher2(
    variant: Int,
) : (Any?, Any?) -> Any? {
    @JvmField val variant: Int = variant

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (variant) {
            0 -> Ej.a(first as String, second as Map<*, *>)
            1 -> zd.a(first as Bundle, second as String)
            2 -> TimeoutConfigurations.a(first as JSONObject, second as Int)
            3 -> {
                val acc = first as String
                val element = second as ContextElement
                // Joins element text with ", ": "" plus A gives "A", then "A" plus B gives "A, B".
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            4 -> {
                // Adds the element while keeping the interceptor outermost
                val acc = first as ExecutionContext
                val element = second as ContextElement
                // Removing the element's key first means an element with the same key is replaced
                // rather than kept twice.
                val removed = acc.minusKey(element.key)
                val empty = EmptyContext.INSTANCE
                if (removed === empty) {
                    element as ExecutionContext
                } else {
                    val interceptorKey = InterceptorKey.INSTANCE
                    val interceptor = removed.get(interceptorKey) as Interceptor?
                    if (interceptor == null) {
                        CombinedContext(element, removed)
                    } else {
                        // The interceptor is taken out of the rest and re-added as the first part
                        // of the outer CombinedContext, with the element and remaining elements
                        // nested after it.
                        val left = removed.minusKey(interceptorKey)
                        if (left === empty) {
                            CombinedContext(interceptor, element as ExecutionContext)
                        } else {
                            CombinedContext(interceptor, CombinedContext(element, left))
                        }
                    }
                }
            }
            5 -> CleanupDirectory.a(first as MessagePattern, second as File)
            // Once true, the accumulator stays true, so the result says whether any element was an
            // rh3.
            6 -> (first as Boolean) || second is rh3
            7 -> {
                val acc = first as ExecutionContext
                val element = second as ContextElement
                // An rh3 element is not added as is; a freshly constructed rh3 is added in its
                // place.
                if (element is rh3) {
                    acc.plus(rh3())
                } else {
                    acc.plus(element as ExecutionContext)
                }
            }
            8 -> (first as Int) + 1
            9 -> {
                val element = second as ContextElement
                if (element is rh3) {
                    // A non-Int accumulator counts as 1, so null plus an rh3 gives 2; a count of 0
                    // returns the element instead of a number.
                    val count = (first as? Int) ?: 1
                    if (count == 0) element else count + 1
                } else {
                    first
                }
            }
            10 -> {
                // Keeps the first rh3 found, because a non-null accumulator is returned unchanged.
                val found = first as rh3?
                found ?: (second as? rh3)
            }
            else -> {
                // Saves the element's previous thread state and records the element
                val state = first as ThreadState
                val element = second as ContextElement
                if (element is rh3) {
                    // The value updateThreadContext returns is stored at the same index as the
                    // element, and index then advances, so values and elements stay parallel.
                    val oldState = element.updateThreadContext(state.context)
                    val index = state.index
                    state.values[index] = oldState
                    state.index = index + 1
                    state.elements[index] = element
                }
                state
            }
        }
    }
}
