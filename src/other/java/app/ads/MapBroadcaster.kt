/*
 * Fans each map entry out to its own launched coroutine, building the work from the entry's key,
 * its value and the request state. The two variants differ only in the source objects passed
 * along.
 */
package app.ads

import ads_mobile_sdk.a2_2
import ads_mobile_sdk.av0
import ads_mobile_sdk.fc1
import ads_mobile_sdk.gc1
import ads_mobile_sdk.n13
import ads_mobile_sdk.zj

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.coroutines.EmptyCoroutineContext

import model.RequestState

class MapBroadcaster(scope : CoroutineScope, map : Map<*, *>) :
	androidx.appcompat.app.v_2(scope, map), BroadcastTarget {

	override suspend fun fanOutEntries(source : av0, state : RequestState) {
		for (entry : Map.Entry<*, *> in (b as Map<*, *>).entries) {
			val c = fc1(entry.key as String, entry.value, null, source, state)
			val scope : CoroutineScope = a as CoroutineScope
			// Each launch returns at once, so the method ends before the entry work finishes. A
			// non-String key throws ClassCastException partway through the loop.
			scope.launch(EmptyCoroutineContext, block = zj(c, null))
		}
	}

	override suspend fun fanOutEntriesFrom(source : n13, target : a2_2, state : RequestState) {
		for (entry : Map.Entry<*, *> in (b as Map<*, *>).entries) {
			val c = gc1(entry.key as String, entry.value, null, source, target, state)
			val scope : CoroutineScope = a as CoroutineScope
			scope.launch(EmptyCoroutineContext, block = zj(c, null))
		}
	}

}
