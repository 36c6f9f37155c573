package app.ads

import ads_mobile_sdk.jq0
import ads_mobile_sdk.t70

// Suspend actions that ignore their Unit input.
val emptyUnitAction: suspend (Unit) -> Unit = {}

val emptyUnitCollector: suspend (Unit) -> Unit = {}

// Builds a fresh jq0 with flag bit 4 set, ignoring the current value.
val flagBitUpdate: suspend (jq0) -> jq0 = {
    val builder = jq0.v()
    builder.`b$1`()

    val message = builder.b_4
    jq0.i(message, jq0.f(message) or 4)
    jq0.m(message)

    builder.a()
}

// Replaces the current value with the default instance.
val resetToDefault: suspend (t70) -> t70 = {
    t70.p()
}
