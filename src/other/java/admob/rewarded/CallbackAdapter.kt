/*
 * Implements many single-method callback interfaces in one class. Each override casts target to
 * the type its work needs and, where one method serves several behaviours, branches on id. The
 * object holds no state beyond target and id. The creator must pair each id with a target of the
 * matching type, or the call fails with ClassCastException.
 */
package admob.rewarded

import A2.k_2
import A2.m_2
import C0.A_2
import C0.z_2
import I0.h_2
import I0.l_2
import M0.f_2
import M0.u_2
import O.E0_2
import O.Y_2
import O.v_2
import O3.I_2
import O3.L_2
import O3.k0
import S.g_2
import ads.tasks.AdTaskFactory
import android.content.ClipData
import android.database.Cursor
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.appcompat.widget.y_2
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult
import callbacks.SharedCallback
import com.applovin.impl.m5_2
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener
import com.applovin.shadow.okhttp3.internal.Util
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.crypto.tink.internal.N_2
import com.google.gson.internal.n_2
import com.google.gson.internal.x_2
import com.inmobi.media.V1_2
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import cutout.CutoutCallback
import j7.V_2
import j7.Z_2
import np.com.teslatech.inappupdate.InAppUpdate
import r0.s_2
import updates.UpdateCallback
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Collections

/**
 * Shared callback object: [id] selects which behaviour runs on [target].
 */
class CallbackAdapter(@JvmField val target: Any?,
                      @JvmField val id: Int
) : k_2<Any?, Any?>, OnSuccessListener<Any?>, z_2<Any?>, l_2,
    ConsentInformation.OnConsentInfoUpdateFailureListener, WebViewCompat.WebViewStartUpCallback, v_2, f_2, o.a_2,
    com.applovin.impl.sdk.d_2.b_2, n_2<Any?>, EventListener.Factory, r0.d_2<Any?>, Z_2,
    SuccessContinuation<l5.f_2, l5.g_2> {

    override fun a(event: com.applovin.impl.sdk.d_2.a_2) {
        com.applovin.impl.sdk.e_2.d(target as com.applovin.impl.sdk.e_2, event)
    }

    override fun accept(o1: Any?) {
        (target as I_2<Any?>).a(o1 as j1.a_2)
    }

    override fun apply(o1: Any?): Any? {
        // For id 1 the argument is a cursor whose column 0 holds an int code and column 1 a name;
        // each row is passed to the store with MESSAGE_TOO_OLD and the result is null. Any other
        // id delegates to a static helper.
        return when (id) {
            1 -> {
                val cursor = o1 as Cursor
                val store = target as m_2
                while (cursor.moveToNext()) {
                    val code = cursor.getInt(0)
                    val name = cursor.getString(1)
                    store.g(code, w2.c_2.MESSAGE_TOO_OLD, name)
                }
                null
            }
            else -> com.applovin.impl.sdk.ad.b_2.A(target as com.applovin.impl.sdk.ad.e_2, o1 as m5_2)
        }
    }

    /**
     * Returns 1 only when the info's type equals the format's mime type or the value A_2.b derives
     * from the format, and info.c(format, false) also accepts it; otherwise it returns 0.
     */
    override fun b(o1: Any?): Int {
        val info = o1 as C0.n_2
        val format = target as androidx.media3.common.b_2
        val mimeType = format.m
        val type = info.b_4
        val matches = if (type != mimeType && type != A_2.b(format)) 0 else 1
        return if (matches == 0 || !info.c(format, false)) 0 else 1
    }

    /**
     * Builds one entry per track of the group, pairing track i with supports[i]; supports must
     * have at least group.a entries, or indexing throws.
     */
    override fun c(rendererIndex: Int, group: o0.I_2, supports: IntArray): k0<*> {
        val builder = L_2.k<I0.e_2>()
        for (trackIndex in 0 until group.a) {
            val support = supports[trackIndex]
            val parameters = target as h_2
            builder.a(I0.e_2(rendererIndex, group, trackIndex, parameters, support))
        }
        return builder.h()
    }

    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    override fun d(): Any? {
        val captured = target
        return when (this.id) {
            // Id 20 calls a no-argument constructor and unwraps InvocationTargetException to its
            // cause, so the constructor's own error is reported; other ids create an instance of a
            // Class through x_2.a.a and wrap any failure with advice.
            20 -> {
                val constructor = captured as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + w5.c_2.b(constructor)
                            + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Failed to invoke constructor '" + w5.c_2.b(constructor)
                            + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    val reflectionAccess = w5.c_2.a
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                            e)
                }
            }
            else -> {
                val type = captured as Class<*>
                try {
                    x_2.a.a(type)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of " + type
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                            e)
                }
            }
        }
    }

    /**
     * On API 25 and above with flag bit 1 set, permission is requested first; if that throws, the
     * method returns false without inserting. The extras bundle is copied, not altered, before the
     * content info is added.
     */
    override fun e(info: AdTaskFactory, flags: Int, bundle: Bundle?): Boolean {
        val sdk = Build.VERSION.SDK_INT
        var result = false
        var extras = bundle
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                (info.target as g_2).f()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return result
            }
            val parcelable = (info.target as g_2).n() as Parcelable
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val content = info.target as g_2
        val data = ClipData(content.getDescription(), ClipData.Item(content.d()))
        val builder: O.c_2
        // API 31 and above use SharedCallback(data, 2); earlier levels set the same clip and the
        // value 2 directly on an O.d_2.
        if (sdk >= 31) {
            builder = SharedCallback(data, 2)
        } else {
            val compatBuilder = O.d_2()
            builder = compatBuilder
            compatBuilder.b_4 = data
            compatBuilder.c = 2
        }
        builder.f(content.g())
        builder.setExtras(extras)
        val payload: O.f_2 = builder.build()
        // Returns true only when Y_2.h returns null for the built payload.
        if (Y_2.h(target as y_2, payload) == null) {
            result = true
        }
        return result
    }

    override fun onConsentInfoUpdateFailure(formError: FormError?) {
        (target as N_2).j(formError)
    }

    /**
     * Ids 2 and 7 to 10 each route to their own handler; every other id, including one that was
     * never assigned, goes to AndroidAppSetIdDataSource.a.
     */
    override fun onSuccess(o1: Any?) {
        when (id) {
            2 -> V1_2.a(target as A5.k_2, o1)
            7 -> InAppUpdate.onUpdateInfo(target as UpdateCallback, o1)
            8 -> InAppUpdate.onUpdateAvailability(target as UpdateCallback, o1)
            9 -> InAppUpdate.onUpdateResult(target as A5.z_2, o1)
            10 -> InAppUpdate.onUpdateCompletion(target as A5.z_2, o1)
            else -> AndroidAppSetIdDataSource.a(target as A5.n_2, o1)
        }
    }

    override fun q(view: View, insets: E0_2): E0_2 {
        when (id) {
            // Id 12 reports each cutout rectangle's width, height, left and top to the
            // CutoutCallback and returns the insets unchanged; below API 28 the list is empty, so
            // nothing is reported.
            12 -> {
                val displayCutout = insets.a.e()
                if (displayCutout != null) {
                    val list: List<Rect>? = if (Build.VERSION.SDK_INT >= 28) {
                        O.h_2.b(displayCutout.a)
                    } else {
                        Collections.emptyList()
                    }
                    if (list != null) {
                        for (rect in list) {
                            val width: Int? = rect.width()
                            val height: Int? = rect.height()
                            val left: Int? = rect.left
                            val top: Int? = rect.top
                            (target as CutoutCallback).onCutoutRect(width, height, left, top)
                        }
                    }
                }
                return insets
            }
            else -> return AndroidWebViewContainer.b(target as AndroidWebViewContainer, view, insets)
        }
    }

    @Throws(IOException::class)
    override fun run() {
        when (id) {
            // Id 26 closes target; any other id treats target as V_2 and may signal a response
            // start.
            26 -> (target as h7.a_2).close()
            else -> {
                val callback = target as V_2
                val request = callback.d
                // compareAndSet(1, 4) lets only one caller move the request from 1 to 4, so
                // onResponseStarted fires at most once even if several runs race.
                if (request.f.compareAndSet(1, 4)) {
                    val info = request.o
                    callback.a.onResponseStarted(request, info)
                }
            }
        }
    }

    /**
     * Ignores its input and returns a task already completed with target.
     */
    override fun then(o1: l5.f_2?): Task<l5.g_2> {
        return Tasks.forResult(target as l5.g_2)
    }

    override fun a(l: Long): Long {
        val metadata = target as u_2
        // Computes l*e/1000000 in long arithmetic and passes it to s_2.j with bounds 0 and j-1;
        // for example, l=2 000 000 and e=44 100 give 88 200. Multiplying before dividing keeps
        // precision but can overflow for very large l*e.
        return s_2.j(l * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    override fun onSuccess(result: WebViewStartUpResult) {
        val baseUri = WebViewCompat.a
        // Posts the start-up result, wrapped with the target callback in A5.f_2, to the main
        // looper, so it runs on the main thread rather than the calling one.
        Handler(Looper.getMainLooper()).post(A5.f_2(27, target as WebViewCompat.WebViewStartUpCallback, result))
    }
}
