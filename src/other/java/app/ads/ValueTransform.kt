package app.ads

import ads_mobile_sdk.a2_2

import com.google.gson.o_2

import java.util.function.UnaryOperator

import kotlin.jvm.internal.Ref

class ValueTransform(
	val adapterData : Ref.ObjectRef<o_2>) : UnaryOperator<String> {

	override fun apply(value : String) : String {
		// Reads the shared list; the value itself is not used.
		a2_2.D0
		// adapterData is read on every call, so this decodes with whatever the shared reference
		// holds at that moment.
		return PayloadDecoder.decode(adapterData.element, value)
	}

}
