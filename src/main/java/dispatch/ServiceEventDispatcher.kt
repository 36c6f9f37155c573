package dispatch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Moves a service's lifecycle through the events it is handed.
 */
class ServiceEventDispatcher(owner: LifecycleOwner) {
    val lifecycleRegistry = LifecycleRegistry(owner)

    fun handleLifecycleEvent(event: Lifecycle.Event) {
        lifecycleRegistry.handleLifecycleEvent(event)
    }
}
