/*
 * Carries the Map<String, Map<String, Any>> type so Gson can parse into it.
 */
package np.com.teslatech.admobgodot

import com.google.gson.reflect.TypeToken

class JsonMapTypeToken : TypeToken<Map<String, Map<String, Any>>>()
