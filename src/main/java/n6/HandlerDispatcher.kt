/*
 * Builds a Handler for a Looper whose messages are asynchronous: via Handler.createAsync on API 28
 * and up, otherwise via a reflected constructor, or a plain Handler when that constructor is
 * absent.
 */
package n6

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

fun asHandler(looper: Looper): Handler {
    if (Build.VERSION.SDK_INT >= 28) {
        val clazz = Handler::class.java
        val method = clazz.getDeclaredMethod("createAsync", Looper::class.java)
        return method.invoke(null, looper) as Handler
    }
    val constructor = try {
        Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java,
            java.lang.Boolean.TYPE)
    } catch (ignored: NoSuchMethodException) {
        return Handler(looper)
    }

    // The true flag requests async messages, and the callback stays null.
    return constructor.newInstance(looper, null, true)
}

@Volatile
private var choreographer: Choreographer? = null
