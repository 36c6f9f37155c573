/*
 * Turns a Service into a LifecycleOwner by forwarding its callbacks as lifecycle events to a
 * ServiceEventDispatcher, whose registry backs the lifecycle property. Each event is sent before
 * the matching superclass call.
 */
package androidx.lifecycle

import android.app.Service
import android.content.Intent
import android.os.IBinder

import dispatch.ServiceEventDispatcher

abstract class LifecycleService : Service(), LifecycleOwner {

	val dispatcher : ServiceEventDispatcher = ServiceEventDispatcher(this)

	final override val lifecycle : Lifecycle
		get() = dispatcher.lifecycleRegistry

	override fun onCreate() {
		dispatcher.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
		super.onCreate()
	}

	final override fun onStart(intent : Intent?, startId : Int) {
		dispatcher.handleLifecycleEvent(Lifecycle.Event.ON_START)
		super.onStart(intent, startId)
	}

	final override fun onBind(intent : Intent) : IBinder? {
		// Binding counts as starting, and no binder is returned.
		dispatcher.handleLifecycleEvent(Lifecycle.Event.ON_START)
		return null
	}

	override fun onDestroy() {
		// ON_STOP goes out before ON_DESTROY, so observers pass through the stopped state first.
		dispatcher.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
		dispatcher.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
		super.onDestroy()
	}

}
