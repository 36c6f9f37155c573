/*
 * Records one adapter's status in a caller-owned ordered map; replacing an existing name keeps
 * that entry's original position, and timeMillis is passed on tagged as milliseconds.
 */
package app.ads

import adapter.AdapterState
import ads_mobile_sdk.AdapterRef
import ads_mobile_sdk.AdapterStatus

import java.util.LinkedHashMap

object AdapterStatusHelper {
  @JvmStatic
  fun putAdapterStatus(
    adapterStatusMap: LinkedHashMap<String, AdapterStatus>,
    adapterName: String,
    state: AdapterState,
    adapterRef: AdapterRef,
    timeMillis: Long
  ) {
    val latency = l7.b_2.V(timeMillis, l6.c_2.MILLISECONDS)
    adapterStatusMap[adapterName] = AdapterStatus(adapterRef, state, latency)
  }
}
