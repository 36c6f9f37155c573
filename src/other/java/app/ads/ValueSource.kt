/*
 * Declares a value source whose companion's loadSuspend searches the loadValue result with the
 * shared LoaderHolder.ser pattern and returns group 1 of the first match, or null.
 */
package app.ads

interface ValueSource {

	companion object {
		val begin : Boolean = beginCheck()

		// Touches the shared pattern holder when the interface is loaded.
		private fun beginCheck() : Boolean {
			LoaderHolder.ser
			return true
		}

		suspend fun loadSuspend(source : ValueSource) : String? {
			// A null from loadValue, which is the default, returns null here.
			val loaded : String = source.loadValue() as String? ?: return null
			val match : MatchResult? = LoaderHolder.ser.find(loaded)
			if (match != null) {
				return match.groupValues[1]
			}
			return null
		}
	}

	suspend fun fetchValue() : Any?

	fun loadValue() : Any? {
		return null
	}

	suspend fun fetchOther() : Any?

}
