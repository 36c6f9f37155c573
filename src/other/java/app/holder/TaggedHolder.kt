/*
 * Each constructor sets `kind` and fills the five untyped slots with different objects, and each
 * method casts the slots to the types it expects, so a method works only on an instance made by
 * the matching constructor. The no-argument constructor gives an HTTP request builder, which
 * url(), method() and the header calls fill and build() finishes. Kind 5 turns a timed-text tree
 * into sorted event times, which a(), g(), j() and i() read. Kind 2 starts a thread and a client
 * whose connection callbacks put a result or a fallback into a queue. Kinds 3, 4, 6 and 7 drive
 * banner loading, a keyed state map, event scheduling and provider resolution.
 */
package app.holder

import A5.U0_2
import F3.B_2
import Q6.G_2
import Q6.K_2
import Q6.x_2
import Q6.y_2
import Q6.z_2
import ads_mobile_sdk.bj1
import ads_mobile_sdk.cu0
import ads_mobile_sdk.eu0
import ads_mobile_sdk.pd
import ads_mobile_sdk.ul0
import ads_mobile_sdk.zt0
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.DeadObjectException
import android.os.HandlerThread
import android.os.Parcel
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.widget.FrameLayout
import app.ads.S3_2
import app.ads.p4_2
import c0.o_2
import com.applovin.mediation.AppLovinUtils
import com.applovin.sdk.AppLovinAdSize
import com.google.android.gms.ads.AdSize
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.BaseGmsClient
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import p6.W
import p6.l0_2
import r0.s_2

/**
 * Holder shared by several small helpers; [kind] tells which one an instance is
 * and what the generic slots hold.
 */
class TaggedHolder : BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener,
    com.google.ads.mediation.applovin.e_2, j1.d_2, v2.b_2 {

    /**
     * Fixed at construction; toString() formats only kind 0 and treats every other kind the same
     * way.
     */
    @JvmField
    val kind: Int
    /**
     * What each slot holds depends on kind. In the request-builder kind, for example, primary is
     * the method, secondary the parsed URL, tertiary the header builder, quaternary the body and
     * quinary the tags map.
     */
    @JvmField
    var quinary: Any? = null
    @JvmField
    var primary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var quaternary: Any? = null

    /**
     * The flag is ignored and no slot is filled.
     */
    constructor(z: Boolean) {
        kind = 1
    }

    /**
     * Searches the sorted event times through s_2.b and turns an index at or past the end into -1.
     * With times [0, 500, 900], a returned index of 3 becomes -1 and an index of 1 is returned as
     * it is.
     */
    override fun a(l: Long): Int {
        val times = secondary as LongArray
        val index = s_2.b(times, l, false)
        return if (index >= times.size) -1 else index
    }

    /**
     * Unlike header(), this runs no name or value check and no E step before the pair is stored.
     */
    fun addHeader(name: String, value: String) {
        (tertiary as b2.f_2).p(name, value)
    }

    /**
     * Fails unless url() was called first. The method falls back to the constructor's "GET" when
     * method() was never called.
     */
    fun build(): G_2 {
        val url = secondary as z_2? ?: throw IllegalStateException("url == null")
        val method = primary as String?
        val headers = (tertiary as b2.f_2).t()
        val body = quaternary as K_2?
        val tags = quinary as LinkedHashMap<*, *>
        // An empty tag map becomes the shared empty map; otherwise the tags are copied, so later
        // set tags do not reach a request that was already built.
        val immutableTags: Map<*, *> = if (tags.isEmpty()) {
            emptyMap<Any?, Any?>()
        } else {
            Collections.unmodifiableMap(LinkedHashMap(tags))
        }
        return G_2(url, method, headers, body, immutableTags)
    }

    /**
     * The name and the value are checked before the builder is touched, so a rejected pair leaves
     * the headers unchanged. E then runs for the name before r stores the pair.
     */
    fun header(name: String, value: String) {
        val builder = tertiary as b2.f_2
        S3.G_2.m(name)
        S3.G_2.n(value, name)
        builder.E(name)
        builder.r(name, value)
    }

    /**
     * Replaces the whole header builder, so headers added earlier on this holder are discarded.
     */
    fun headers(headers: x_2) {
        tertiary = headers.f()
    }

    /**
     * The method and the body are stored together only after both checks pass. method("GET", null)
     * is accepted, method("POST", null) throws, and a body paired with a method that B_2.z rejects
     * also throws.
     */
    fun method(method: String, body: K_2?) {
        if (method.length <= 0) {
            throw IllegalArgumentException("method.isEmpty() == true")
        }
        if (body == null) {
            if (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH"
                || method == "REPORT"
            ) {
                throw IllegalArgumentException("method $method must have a request body.")
            }
        } else if (!B_2.z(method)) {
            throw IllegalArgumentException("method $method must not have a request body.")
        }
        primary = method
        quaternary = body
    }

    /**
     * Index i must lie within 0 until j(); the array's own bounds check applies.
     */
    override fun g(i: Int): Long {
        return (secondary as LongArray)[i]
    }

    /**
     * All five providers are resolved on every call, so each call builds a fresh y2.a_2 from
     * whatever they return then.
     */
    override fun get(): Any {
        val executor = (primary as M5.a_2).get() as Executor
        val registry = (secondary as M5.a_2).get() as u2.e_2
        val workScheduler = (tertiary as o_2).get() as z2.c_2
        val store = (quaternary as M5.a_2).get() as A2.d_2
        val guard = (quinary as M5.a_2).get() as B2.b_2
        return y2.a_2(executor, registry, workScheduler, store, guard)
    }

    /**
     * Transport name and transformer must be non-null, while encoding may be null. The event is
     * encoded and timed here, and the send is handed to the scheduler's executor, so it runs later
     * and off this call.
     */
    fun schedule(event: q2.a_2, callback: q2.f_2?) {
        val context = secondary as t2.j
        val transportName = primary as String? ?: throw NullPointerException("Null transportName")
        val transformer = quaternary as q2.d_2? ?: throw NullPointerException("Null transformer")
        val encoding = tertiary as q2.b_2?
        val runtime = quinary as t2.p_2
        val eventContext = context.b(event.b)
        val builder = t2.h_2()
        builder.h = HashMap()
        builder.f = runtime.a.g()
        builder.g = runtime.b_4.g()
        builder.a = transportName
        // The transformer must return a ByteArray for the event payload; any other result fails
        // the cast.
        builder.e = t2.l_2(encoding, transformer.apply(event.a) as ByteArray)
        builder.c = null
        val sendRequest = builder.c()
        val scheduler = runtime.c as y2.a_2
        scheduler.b.execute(U0_2(scheduler, eventContext, callback, sendRequest, 20))
    }

    /**
     * Builds the cues active at time l: image regions and text regions are collected from the
     * root, styles are applied to the text, then one bitmap cue is made per image region and one
     * text cue per styled region.
     */
    override fun i(l: Long): List<Any?> {
        val root = primary as p1.c_2
        val imageRegions = ArrayList<Pair<String, String>>()
        root.g(l, root.h, imageRegions)
        val regionOutputs = TreeMap<String, q0.a_2>()
        root.i(l, false, root.h, regionOutputs)
        val regions = quaternary as HashMap<*, *>
        root.h(l, tertiary as Map<*, *>, regions, root.h, regionOutputs)
        val cues = ArrayList<Any?>()
        for (pair in imageRegions) {
            // Image regions whose id has no entry in the image map are skipped instead of failing.
            val encoded = (quinary as HashMap<*, *>)[pair.second] as String? ?: continue
            val bytes = Base64.decode(encoded, 0)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val region = regions[pair.first] as p1.f_2
            cues.add(
                q0.b_2(
                    null, null, null, bitmap, region.c, 0, region.e, region.b, 0, Int.MIN_VALUE, -3.4028235E38f,
                    region.f, region.g, false, -16777216, region.j, 0.0f
                )
            )
        }
        for (entry in regionOutputs.entries) {
            val region = regions[entry.key] as p1.f_2
            val value = entry.value as q0.a_2
            val builder = value.a as SpannableStringBuilder
            // Removes each p1.a_2 span together with the text it covers.
            for (span in builder.getSpans(0, builder.length, p1.a_2::class.java)) {
                builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), "")
            }
            // collapse runs of spaces into one
            var i = 0
            while (i < builder.length) {
                if (builder[i] == ' ') {
                    val start = i + 1
                    var end = start
                    while (end < builder.length && builder[end] == ' ') {
                        end++
                    }
                    val count = end - start
                    if (count > 0) {
                        builder.delete(i, count + i)
                    }
                }
                i++
            }
            // After collapsing there is at most one leading space, so removing a single character
            // is enough.
            if (builder.length > 0 && builder[0] == ' ') {
                builder.delete(0, 1)
            }
            // drop spaces right after a line break
            i = 0
            while (i < builder.length - 1) {
                if (builder[i] == '\n') {
                    val next = i + 1
                    if (builder[next] == ' ') {
                        builder.delete(next, i + 2)
                    }
                }
                i++
            }
            if (builder.length > 0 && builder[builder.length - 1] == ' ') {
                builder.delete(builder.length - 1, builder.length)
            }
            // drop spaces right before a line break
            i = 0
            while (i < builder.length - 1) {
                if (builder[i] == ' ') {
                    val next = i + 1
                    if (builder[next] == '\n') {
                        builder.delete(i, next)
                    }
                }
                i++
            }
            if (builder.length > 0 && builder[builder.length - 1] == '\n') {
                builder.delete(builder.length - 1, builder.length)
            }
            // Position, anchors, size and the other layout values are copied from the region
            // before the cue is built.
            value.e = region.c
            value.f = region.d
            value.g = region.e
            value.h = region.b
            value.l = region.f
            value.k = region.i
            value.j = region.h
            value.p = region.j
            cues.add(value.a())
        }
        return cues
    }

    /**
     * Count of distinct event times collected when the holder was constructed.
     */
    override fun j(): Int {
        return (secondary as LongArray).size
    }

    /**
     * The value is always stored, then passed to j of the flows registered under the same key in
     * tertiary and in quaternary. A key with no flow only updates the map.
     */
    fun set(value: Any?, key: String) {
        (primary as LinkedHashMap<String, Any?>)[key] = value
        val flow = (tertiary as LinkedHashMap<*, *>)[key] as W?
        if (flow != null) {
            (flow as l0_2).j(value)
        }
        val otherFlow = (quaternary as LinkedHashMap<*, *>)[key] as W?
        if (otherFlow != null) {
            (otherFlow as l0_2).j(value)
        }
    }

    fun url(url: String) {
        var target = url
        if (target.startsWith("ws:", ignoreCase = true)) {
            target = "http:" + target.substring(3)
        } else if (target.startsWith("wss:", ignoreCase = true)) {
            target = "https:" + target.substring(4)
        }
        val builder = y_2(0)
        builder.f(null, target)
        // build() requires this parsed URL.
        secondary = builder.b()
    }

    /**
     * When the client's service cannot be obtained, the method returns without queuing anything
     * and without disconnecting or quitting the thread.
     */
    override fun onConnected(bundle: Bundle?) {
        val thread = quinary as HandlerThread
        val queue = quaternary as LinkedBlockingQueue<Any>
        val client = tertiary as zt0?
        var service: p4_2? = null
        try {
            service = client!!.service as p4_2
        } catch (e: IllegalStateException) {
            // service not available; nothing is requested
        } catch (e: DeadObjectException) {
        }
        if (service != null) {
            try {
                val request = cu0(1, primary as String?, secondary as String?)
                val proxy = service as S3_2
                val data = Parcel.obtain()
                data.writeInterfaceToken(proxy.b_4)
                // The 1 written before the request follows the Parcel convention that marks a
                // non-null parcelable.
                data.writeInt(1)
                request.writeToParcel(data, 0)
                val reply = proxy.a(data, 1)
                // A leading 0 in the reply means no response object; the response!! that follows
                // then throws, and the outer catch queues the fallback.
                val response: eu0? = if (reply.readInt() == 0) null else eu0.CREATOR.createFromParcel(reply)
                reply.recycle()
                // When b is absent, it is parsed from the bytes in c and c is cleared. A parse
                // failure is wrapped and also ends in the fallback.
                if (response!!.b == null) {
                    try {
                        response.b = pd.a(response.c, ul0.a())
                        response.c = null
                    } catch (e: bj1) {
                        throw IllegalStateException(e)
                    } catch (e: NullPointerException) {
                        throw IllegalStateException(e)
                    }
                }
                response.a()
                queue.put(response.b)
            } catch (e: Throwable) {
                // fallback value when the request fails
                try {
                    val fallback = pd.w()
                    fallback.b(32768L)
                    queue.put(fallback.a() as pd)
                } catch (e1: InterruptedException) {
                }
            } finally {
                // Runs whether the request succeeded or failed, so the client is disconnected and
                // the thread stopped after one attempt.
                if (client != null && (client.isConnected || client.isConnecting)) {
                    client.disconnect()
                }
                thread.quit()
            }
        }
    }

    /**
     * Queues the same fallback value as a failed request, so a consumer waiting on the queue still
     * receives one. The client and the thread are not touched here.
     */
    override fun onConnectionFailed(result: ConnectionResult) {
        try {
            val queue = quaternary as LinkedBlockingQueue<Any>
            val fallback = pd.w()
            fallback.b(32768L)
            queue.put(fallback.a() as pd)
        } catch (e: InterruptedException) {
        }
    }

    /**
     * Queues the same fallback as onConnectionFailed.
     */
    override fun onConnectionSuspended(i: Int) {
        try {
            val queue = quaternary as LinkedBlockingQueue<Any>
            val fallback = pd.w()
            fallback.b(32768L)
            queue.put(fallback.a() as pd)
        } catch (e: InterruptedException) {
        }
    }

    /**
     * The steps run in order: the SDK and zone id are resolved, a layout sized to the AdSize in
     * pixels wraps the view, and the listeners are attached before any load, so every load
     * callback reaches bannerAd.
     */
    override fun onInitializeSuccess() {
        val bannerAd = quinary as com.google.ads.mediation.applovin.c_2
        val sdkProvider = bannerAd.d
        val context = primary as Context
        bannerAd.b = sdkProvider.b(context)
        bannerAd.c = AppLovinUtils.retrieveZoneId(secondary as Bundle)
        val appLovinAdSize = tertiary as AppLovinAdSize
        Log.d("c", "Requesting banner of size " + appLovinAdSize + " for zone: " + bannerAd.c)
        val sdk = bannerAd.b
        val adSize = quaternary as AdSize
        val params = FrameLayout.LayoutParams(adSize.getWidthInPixels(context), adSize.getHeightInPixels(context))
        val layout = FrameLayout(context)
        layout.layoutParams = params
        bannerAd.a = com.google.ads.mediation.applovin.b_2(sdk, appLovinAdSize, layout, context)
        bannerAd.a.a.setAdDisplayListener(bannerAd)
        bannerAd.a.a.setAdClickListener(bannerAd)
        bannerAd.a.a.setAdViewEventListener(bannerAd)
        // A non-empty zone id loads for that zone; otherwise the load is chosen by size alone.
        if (!TextUtils.isEmpty(bannerAd.c)) {
            bannerAd.b.adService.loadNextAdForZoneId(bannerAd.c, bannerAd)
        } else {
            bannerAd.b.adService.loadNextAd(appLovinAdSize, bannerAd)
        }
    }

    override fun toString(): String {
        return when (kind) {
            0 -> {
                val builder = StringBuilder()
                builder.append(
                    "FontRequest {mProviderAuthority: " + (primary as String?) + ", mProviderPackage: "
                            + (secondary as String?) + ", mQuery: " + (tertiary as String?) + ", mCertificates:"
                )
                // Each certificate set is printed in brackets, with each certificate
                // base64-encoded and quoted, as in " [ "…" "…" ]".
                val certificates = quinary as List<*>
                for (i in certificates.indices) {
                    builder.append(" [")
                    val set = certificates[i] as List<*>
                    for (i1 in set.indices) {
                        builder.append(" \"")
                        builder.append(Base64.encodeToString(set[i1] as ByteArray, 0))
                        builder.append("\"")
                    }
                    builder.append(" ]")
                }
                builder.append("}mCertificatesArray: 0").toString()
            }
            else -> super.toString()
        }
    }

    /**
     * The initial state is copied into a mutable map, so the caller's map is never changed by
     * set(). The three flow and listener maps start empty.
     */
    constructor(initialState: Map<String, Any?>) {
        kind = 4
        primary = initialState.toMutableMap()
        secondary = LinkedHashMap<Any?, Any?>()
        tertiary = LinkedHashMap<Any?, Any?>()
        quaternary = LinkedHashMap<Any?, Any?>()
        quinary = androidx.activity.d_2(this, 1)
    }

    constructor(context: t2.j?, transportName: String?, encoding: q2.b_2?, transformer: q2.d_2?, runtime: t2.p_2?) {
        kind = 6
        secondary = context
        primary = transportName
        tertiary = encoding
        quaternary = transformer
        quinary = runtime
    }

    constructor(
        executorProvider: M5.a_2?,
        registryProvider: M5.a_2?,
        schedulerProvider: o_2?,
        storeProvider: M5.a_2?,
        guardProvider: M5.a_2?
    ) {
        kind = 7
        primary = executorProvider
        secondary = registryProvider
        tertiary = schedulerProvider
        quaternary = storeProvider
        quinary = guardProvider
    }

    /**
     * Styles are wrapped read-only. The TreeSet sorts and deduplicates the times the root reports,
     * so {900, 0, 500, 500} becomes [0, 500, 900], the order that a() searches.
     */
    constructor(root: p1.c_2, styles: HashMap<*, *>?, regionMap: HashMap<*, *>?, imageMap: HashMap<*, *>?) {
        kind = 5
        primary = root
        quaternary = regionMap
        quinary = imageMap
        tertiary = Collections.unmodifiableMap(styles)
        val times = TreeSet<Long>()
        var i = 0
        root.d(times, false)
        val eventTimes = LongArray(times.size)
        val iterator = times.iterator()
        while (iterator.hasNext()) {
            eventTimes[i] = iterator.next()
            i++
        }
        secondary = eventTimes
    }

    /**
     * quaternary holds an id joining authority, package and query. A null query appears as "null",
     * as in "auth-pkg-null".
     */
    constructor(providerAuthority: String, providerPackage: String, query: String?, certificates: List<*>) {
        kind = 0
        primary = providerAuthority
        secondary = providerPackage
        tertiary = query
        quinary = certificates
        quaternary = "$providerAuthority-$providerPackage-$query"
    }

    /**
     * The thread is started first because the client needs its looper. This holder is passed as
     * both callbacks, and connecting comes last, after every slot that onConnected reads has been
     * set.
     */
    constructor(context: Context?, primary: String?, secondary: String?) {
        kind = 2
        this.primary = primary
        this.secondary = secondary
        val thread = HandlerThread("GassClient")
        quinary = thread
        thread.start()
        val client = zt0(context, thread.looper, this, this, 9200000)
        tertiary = client
        quaternary = LinkedBlockingQueue<Any>()
        client.checkAvailabilityAndConnect()
    }

    constructor(
        bannerAd: com.google.ads.mediation.applovin.c_2?,
        context: Context?,
        parameters: Bundle?,
        appLovinAdSize: AppLovinAdSize?,
        adSize: AdSize?
    ) {
        kind = 3
        quinary = bannerAd
        primary = context
        secondary = parameters
        tertiary = appLovinAdSize
        quaternary = adSize
    }

    /**
     * The method defaults to "GET" with no body and the tags start empty, so a request needs only
     * url() before build().
     */
    constructor() {
        kind = 1
        quinary = LinkedHashMap<Any?, Any?>()
        primary = "GET"
        tertiary = b2.f_2(12)
    }
}
