/*
 * Runs one of twenty-three small coroutine bodies from a single SuspendLambda class, chosen by
 * caseIndex: attaching and sizing a banner view, placing an AdChoices icon and a fallback image in
 * a native ad host, hiding or detaching views, relaying ad events and rewards, deleting a
 * persistent-cache file, finishing sessions, and storing values on cy0 and other holders. A caller
 * builds an instance with its captured arguments, then invokes it with two parameters. invoke
 * calls create to get a fresh instance and runs invokeSuspend on that instance once. create
 * decides, case by case, whether the invocation's first parameter replaces firstArg; secondArg is
 * always carried over unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ads.banner

import O5.u_2
import admob.callbacks.CallbackLambda
import admob.callbacks.RewardedAdHandler
import admob.handlers.AdHandler
import ads.api.AdChoicesFrame
import ads.api.AdChoicesPlacement
import ads.api.AdEvent
import ads.api.AdUpdate
import ads_mobile_sdk.ae1
import ads_mobile_sdk.ae2
import ads_mobile_sdk.av0
import ads_mobile_sdk.b82
import ads_mobile_sdk.bt2
import ads_mobile_sdk.cy0
import ads_mobile_sdk.eo2
import ads_mobile_sdk.ev0
import ads_mobile_sdk.ew1
import ads_mobile_sdk.fw0
import ads_mobile_sdk.g0_2
import ads_mobile_sdk.gp
import ads_mobile_sdk.gp3
import ads_mobile_sdk.h33
import ads_mobile_sdk.h52
import ads_mobile_sdk.hh3
import ads_mobile_sdk.hr1
import ads_mobile_sdk.hv0
import ads_mobile_sdk.it1
import ads_mobile_sdk.iw1
import ads_mobile_sdk.j42
import ads_mobile_sdk.k01
import ads_mobile_sdk.mv0
import ads_mobile_sdk.nj3
import ads_mobile_sdk.nz
import ads_mobile_sdk.ou0
import ads_mobile_sdk.ph0
import ads_mobile_sdk.po
import ads_mobile_sdk.q6_2
import ads_mobile_sdk.rh3
import ads_mobile_sdk.ru0
import ads_mobile_sdk.ry0
import ads_mobile_sdk.s_2
import ads_mobile_sdk.sb0
import ads_mobile_sdk.t61
import ads_mobile_sdk.td1
import ads_mobile_sdk.tu0
import ads_mobile_sdk.uo2
import ads_mobile_sdk.uw0
import ads_mobile_sdk.v82
import ads_mobile_sdk.wr3
import ads_mobile_sdk.xh3
import ads_mobile_sdk.xu0
import ads_mobile_sdk.xv
import ads_mobile_sdk.z2_2
import ads_mobile_sdk.zt1
import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toolbar
import com.google.gson.JsonObject
import core.AdViewHolder
import core.InstanceProvider
import core.SessionEventSink
import core.WebViewObserver
import app.ads.WrappedException
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import loader.BannerComponent
import coroutines.e0_2
import coroutines.t0_2
import coroutines.y_2
import np.com.teslatech.admobgodot.admob.AdmobGodot

/**
 * Suspend lambda shared by several banner, native ad, web view and cache tasks;
 * [caseIndex] selects which body runs.
 */
class BannerSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Mutable because create assigns it after construction in cases 1, 3, 6, 8, 12, 14, 21 and 22,
     * where it holds the invocation's first parameter rather than a captured value.
     */
    var firstArg: Any? = null
    /**
     * Captured argument that create copies unchanged into every fresh instance; each body casts it
     * to the type that case needs.
     */
    val secondArg: Any?
    val caseIndex: Int

    /**
     * Used by create for cases 2, 9, 15 and 16, whose bodies lock or query a ph0; create casts
     * firstArg to ph0 first, so any other type throws ClassCastException at creation. The 2 passed
     * to super is the lambda's arity.
     */
    constructor(cont: Continuation<Any?>?, first: ph0, second: Any?, caseIndex: Int) : super(2, cont) {
        this.caseIndex = caseIndex
        this.firstArg = first
        this.secondArg = second
    }
    /**
     * Used for cases that keep both captured arguments and ignore the value passed to create.
     */
    constructor(first: Any?, second: Any?, cont: Continuation<Any?>?, caseIndex: Int) : super(2, cont) {
        this.caseIndex = caseIndex
        this.firstArg = first
        this.secondArg = second
    }
    /**
     * Leaves firstArg null; create sets it to the invocation value right after construction, so
     * the body always sees a non-null-or-caller-chosen first argument.
     */
    constructor(first: Any?, cont: Continuation<Any?>?, caseIndex: Int) : super(2, cont) {
        this.caseIndex = caseIndex
        this.secondArg = first
    }

    /**
     * Builds the instance that actually runs, so one captured template can be invoked many times
     * without sharing state between runs. Any caseIndex outside 0..21, including a negative one,
     * maps to body 22. For example, case 3 invoked with (c, k) yields an instance with firstArg =
     * c and the original secondArg.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val c = completion as Continuation<Any?>
        return when (caseIndex) {
            0 -> { BannerSuspendLambda(firstArg, secondArg, c, 0) }
            1 -> { BannerSuspendLambda(secondArg, c, 1).also { it.firstArg = value } }
            2 -> { BannerSuspendLambda(c, firstArg as ph0, secondArg, 2) }
            3 -> { BannerSuspendLambda(secondArg, c, 3).also { it.firstArg = value } }
            4 -> { BannerSuspendLambda(firstArg, secondArg, c, 4) }
            5 -> { BannerSuspendLambda(firstArg, secondArg, c, 5) }
            6 -> { BannerSuspendLambda(secondArg, c, 6).also { it.firstArg = value } }
            7 -> { BannerSuspendLambda(firstArg, secondArg, c, 7) }
            8 -> { BannerSuspendLambda(secondArg, c, 8).also { it.firstArg = value } }
            9 -> { BannerSuspendLambda(c, firstArg as ph0, secondArg, 9) }
            10 -> { BannerSuspendLambda(firstArg, secondArg, c, 10) }
            11 -> { BannerSuspendLambda(firstArg, secondArg, c, 11) }
            12 -> { BannerSuspendLambda(secondArg, c, 12).also { it.firstArg = value } }
            13 -> { BannerSuspendLambda(firstArg, secondArg, c, 13) }
            14 -> { BannerSuspendLambda(secondArg, c, 14).also { it.firstArg = value } }
            15 -> { BannerSuspendLambda(c, firstArg as ph0, secondArg, 15) }
            16 -> { BannerSuspendLambda(c, firstArg as ph0, secondArg, 16) }
            17 -> { BannerSuspendLambda(firstArg, secondArg, c, 17) }
            18 -> { BannerSuspendLambda(firstArg, secondArg, c, 18) }
            19 -> { BannerSuspendLambda(firstArg, secondArg, c, 19) }
            20 -> { BannerSuspendLambda(firstArg, secondArg, c, 20) }
            21 -> { BannerSuspendLambda(secondArg, c, 21).also { it.firstArg = value } }
            else -> { BannerSuspendLambda(secondArg, c, 22).also { it.firstArg = value } }
        } as Continuation<Unit>
    }

    /**
     * Every call creates a fresh instance and runs its body with a success result of Unit. The
     * cases listed below pass the body's result back to the caller; all others return Unit no
     * matter what their body returned.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val created = create(p1, p2 as Continuation<*>) as BannerSuspendLambda
        when (caseIndex) {
            // These bodies produce a value of their own
            5, 11, 14, 19, 20 -> {
                return created.invokeSuspend(Result.success(Unit))
            }
        }
        created.invokeSuspend(Result.success(Unit))
        return Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed result before any body runs; invoke always passes success, so this
        // only matters when the coroutine machinery resumes with a failure.
        result.getOrThrow()
        when (caseIndex) {
            0 -> {
                // Case 0: installs a banner into a BannerAdView, sizes the holder from the ad's
                // dimensions and moves the ad's view into it.
                val holder = firstArg as BannerAdView
                val ctxObj = holder.context
                val ctx = ctxObj as? Activity
                // Clears earlier children first, so a holder shows at most the one banner added at
                // the end of this case.
                holder.removeAllViews()
                holder.bannerAd = secondArg as BannerRequest
                val ad = holder.bannerAd as bt2
                // Fetches the size object from the ad; with no size, both minimums fall back to 0
                // so the holder can collapse.
                val list = (ad.e.t.a("The backing field has not yet been initialized.") as td1).l()

                if (holder.bannerAd == null) {

                    holder.minimumHeight = 0
                    holder.minimumWidth = 0

                } else if (list == null) {

                    holder.minimumHeight = 0
                    holder.minimumWidth = 0

                } else {
                    val heightMetrics: DisplayMetrics = holder.context.resources.displayMetrics
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is treated as dp and
                    // converted to pixels; for example, 50 dp at density 2.0 gives 100 px, and
                    // toInt truncates any fraction.
                    val d = TypedValue.applyDimension(1, list.height, heightMetrics)

                    holder.minimumHeight = d.toInt()
                    val widthMetrics: DisplayMetrics = holder.context.resources.displayMetrics
                    val d2 = TypedValue.applyDimension(1, list.width, widthMetrics)

                    holder.minimumWidth = d2.toInt()
                }

                holder.requestLayout()

                // Only an Activity context is passed on, together with the CREATED state; with any
                // other context this step is skipped.
                if (ctx != null) {
                    ((ru0.a() as sb0).E.get() as g0_2).a(ctx, s_2.CREATED)
                }

                val view = ad.c
                val parent = view.parent

                // A View can have only one parent, and addView throws IllegalStateException
                // otherwise, so the ad view is detached from its old parent first and a message
                // naming the response source is passed to xu0.c.
                if (parent is ViewGroup) {
                    val source = ad.a().responseInfo.b()
                    xu0.c(null, "Banner view provided from $source already has a parent view. Removing its old parent.")

                    parent.removeView(view)
                }

                holder.addView(view)
                return Unit
            }
            // Case 1: stores the hr1 value on the object returned by the cy0's b().
            1 -> {
                (firstArg as cy0).b().q = secondArg as hr1
                return Unit
            }
            2 -> {
                val callback2 = (firstArg as ph0).a()
                callback2?.onAdEvent(secondArg as AdEvent)
                return Unit
            }
            // Case 3: writes the xv's u flag through the delegate o's setValue, with ry0.w[3]
            // passed as the property argument.
            3 -> {
                val state = (firstArg as cy0).b()
                val inner = secondArg as xv
                val flag: Boolean = inner.u
                state.o.setValue(state, ry0.w[3], flag)
                return Unit
            }
            // Case 4: sets the h flag to true with getAndSet, discards the old value, and makes
            // the cy0 view visible.
            4 -> {
                (firstArg as h33).c.h.getAndSet(true)
                (secondArg as cy0).visibility = View.VISIBLE
                return Unit
            }
            // Case 5: copies the cy0's url into the Toolbar subtitle. When url is null nothing
            // changes and null is returned, which invoke passes back to the caller in place of
            // Unit.
            5 -> {
                val rendered = (firstArg as cy0).url
                return if (rendered != null) {
                    (secondArg as Toolbar).subtitle = rendered
                    Unit
                } else null
            }
            // Case 6: hands the invocation's SQLiteDatabase to j42.a together with the captured
            // j42.
            6 -> {
                val database = firstArg as SQLiteDatabase
                j42.a(secondArg as j42, database)
                return Unit
            }
            // Case 7: places the AdChoices icon for a native ad host, then fills the "3010"
            // container either through msg.a or with a plain image of the ad.
            7 -> {
                val msg = firstArg as iw1
                val config = msg.h
                // A missing config, a missing key or a value that is not an object all end up as
                // null here, so AdChoices placement falls back to the built-in overlay.
                val attribution: JsonObject? = if (config != null) {
                    try {
                        config.getAsJsonObject("attribution")
                    } catch (e: Exception) {
                        null
                    }
                } else null
                val host2 = secondArg as ew1

                // Publisher may render AdChoices into its own "3011" frame when the server allows it
                var cgroup2: ViewGroup? = null
                if (attribution != null) {
                    // A missing key or a non-boolean value counts as not allowed.
                    val allowed = try {
                        attribution.get("allow_pub_rendering").asBoolean
                    } catch (e: Exception) {
                        false
                    }
                    if (allowed) {
                        val frameView = host2.b("3011")
                        if (frameView is AdChoicesFrame) {
                            cgroup2 = frameView
                        }
                    }
                }
                // When true, placement rules are skipped and the icon goes into the publisher's
                // frame instead of the overlay.
                val useCustom = cgroup2 != null

                val lsHost = host2.c()
                val cgroup = if (lsHost != null) lsHost.context else null
                val adChoices = msg.c

                if (cgroup != null) {
                    // Both -2 values are WRAP_CONTENT; the rules added below pin the icon to one
                    // corner of a RelativeLayout parent.
                    val lp = RelativeLayout.LayoutParams(-2, -2)

                    // An icon view already on the AdChoices object is used as is; only when it is
                    // absent is a new one built from the h icon info.
                    var view3: View? = adChoices.t

                    if (view3 != null) {
                        if (!useCustom) {
                            val gravity3 = adChoices.u
                            if (gravity3 != null) {
                                when (gravity3) {
                                    AdChoicesPlacement.TOP_LEFT -> {
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                                    }
                                    AdChoicesPlacement.BOTTOM_LEFT -> {
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                                    }
                                    AdChoicesPlacement.BOTTOM_RIGHT -> {
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                    }
                                    AdChoicesPlacement.TOP_RIGHT -> {
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                    }
                                    else -> {}
                                }
                                // Applied only when a placement is set; with a null placement, or
                                // when useCustom is true, the view keeps its existing layout
                                // params.
                                view3.setLayoutParams(lp)
                            }
                        }
                    } else {
                        val iconInfo = adChoices.h
                        if (iconInfo != null) {
                            if (!useCustom) {
                                when (iconInfo.g) {
                                    AdChoicesPlacement.TOP_LEFT -> {
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                                    }
                                    AdChoicesPlacement.BOTTOM_LEFT -> {
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                                    }
                                    AdChoicesPlacement.BOTTOM_RIGHT -> {
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                    }
                                    AdChoicesPlacement.TOP_RIGHT -> {
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                    }
                                    else -> {}
                                }
                            }
                            // Built with the placement rules, which are left empty when useCustom
                            // is true. The content description comes from the options lookup and
                            // defaults to "Ad Choices Icon".
                            view3 = t61(cgroup, iconInfo, lp)
                            val options = msg.d
                            val contentDescription = options.a("gads:ad_choices_content_description", "Ad Choices Icon", po.`a$6`) as String

                            view3.contentDescription = contentDescription
                        } else {
                            view3 = null
                        }
                    }

                    if (view3 != null) {
                        // Detached from any current parent first, because it can be added to only
                        // one parent.
                        val v2 = view3.parent as ViewGroup?
                        v2?.removeView(view3)

                        if (useCustom) {
                            cgroup2?.removeAllViews()
                            cgroup2?.addView(view3)
                        } else {
                            // Outside the custom frame, the icon is wrapped in a full-size
                            // AdChoicesFrame (-1 is MATCH_PARENT) and added to host2.d() only when
                            // that returns non-null.
                            val wrapper = AdChoicesFrame(cgroup)
                            wrapper.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
                            wrapper.addView(view3)

                            val overlay = host2.d()
                            overlay?.addView(wrapper)
                        }

                        // Registered under "3012" in both placement paths, after the view is in
                        // its final parent.
                        host2.a(view3, "3012")
                    }
                }

                val container = host2.b("3010")
                val parent = container as? ViewGroup
                val dec = gp(msg, parent, null, 6)

                // Started on msg.b without waiting, so it runs alongside the rest of this body.
                msg.b.launch(block = dec as suspend CoroutineScope.() -> Unit)

                if (parent != null) {
                    // When msg.a accepts the container, a CallbackLambda for case 15 is installed
                    // on j if that exists. Otherwise the container is cleared and shows a
                    // full-size ImageView of the ad's image, using host2.e() for scale type or
                    // iw1.i when that is null.
                    if (msg.a(parent)) {
                        val lsHost2 = adChoices.j
                        if (lsHost2 != null) {
                            lsHost2.u = CallbackLambda(host2, 15)
                        }
                    } else {
                        parent.removeAllViews()
                        val hostView = host2.c()

                        if (hostView != null) {
                            val ctx3 = hostView.context
                            val image = msg.e.a.f
                            val drawable: Drawable? = if (image != null) image.a else null

                            if (drawable != null) {
                                val iv = ImageView(ctx3)
                                iv.setImageDrawable(drawable)

                                val scale = host2.e()
                                iv.setScaleType(scale ?: iw1.i)
                                iv.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
                                parent.addView(iv)
                            }
                        }
                    }
                }
                return Unit
            }
            8 -> {
                (firstArg as cy0).q = secondArg as gp3
                return Unit
            }
            9 -> {
                val callback2 = (firstArg as ph0).a()
                callback2?.onAdUpdate(secondArg as AdUpdate)
                return Unit
            }
            10 -> {
                // Case 10: hides the cy0 view, then detaches it from the WindowManager held by k01
                // and from the Activity's WindowManager.
                val view: View = firstArg as cy0
                view.visibility = View.GONE
                val host3 = secondArg as k01
                val wm: ViewManager? = host3.b.a.get() as WindowManager?
                val holder6 = (host3.c.get() as zt1).c.get() as AdViewHolder?
                val ctx4 = if (holder6 != null) (holder6 as ew1).c() else null
                val context = if (ctx4 != null) ctx4.context else null
                val act = context as? Activity

                // Null when no ad holder, no host view, or a context that is not an Activity is
                // found, so only the other manager is used.
                val wmAct: ViewManager? = if (act != null) act.getSystemService(WindowManager::class.java) else null

                // A null windowToken means the view is not attached to a window, where removeView
                // would throw IllegalArgumentException, so that case is sent to xh3.a instead.
                if (view.windowToken != null) {
                    wm?.removeView(view)
                    wmAct?.removeView(view)
                } else {
                    xh3.a(6, "Failed to remove validator from WindowManager", null)
                }
                return Unit
            }
            11 -> {
                // Case 11: deletes one file from the persistent cache and returns hv0(Unit) on
                // success or an ev0 with a message and INTERNAL_ERROR.
                val msg = (firstArg as ae2).b
                val filename = secondArg as String
                val td = hh3.a(fw0.CUI_NAME_PERSISTENT_CACHE_FILE_DELETE, u_2.a, true)
                // use closes td after the body, both when it returns and when it throws.
                return td.use {
                    try {
                        val ret: Any = run {
                            // The existence flag is only rechecked while false, so once the
                            // directory has been seen, later calls skip the exists check.
                            if (!msg.b) {
                                msg.b = msg.a.exists()
                                if (!msg.b) {
                                    return@run ev0("Cache directory not found", ae1.INTERNAL_ERROR)
                                }
                            }
                            // A null file means msg.b rejected the name, reported separately from
                            // a file that does not exist.
                            val file2: File? = msg.b(filename)
                            if (file2 == null) {
                                ev0("Invalid filename", ae1.INTERNAL_ERROR)
                            } else if (!file2.exists()) {
                                ev0("File not found", ae1.INTERNAL_ERROR)
                            } else if (file2.delete()) {
                                hv0(Unit)
                            } else {
                                ev0("Failed to delete file", ae1.INTERNAL_ERROR)
                            }
                        }
                        // Results that are av0 go to xh3.a before being returned.
                        if (ret is av0) {
                            xh3.a(ret, false)
                        }
                        ret
                    } catch (error: Throwable) {
                        // td.b sees every throwable; WrappedException is rethrown unchanged before
                        // td.a runs, and all other throwables reach td.a.
                        td.b(error)
                        if (error is WrappedException) {
                            throw error
                        }
                        td.a(error)
                        // Must be tested before CancellationException, since
                        // TimeoutCancellationException extends it and would otherwise be wrapped
                        // in ou0 rather than uw0.
                        if (error is TimeoutCancellationException) {
                            throw uw0(error)
                        }
                        if (error is CancellationException) {
                            throw ou0(error)
                        }
                        if (error is mv0) {
                            throw error
                        }
                        // Anything not matched above is wrapped in tu0, so callers only see
                        // WrappedException, uw0, ou0, mv0 or tu0.
                        throw tu0(error)
                    }
                }
            }
            // Case 12: stores the wr3 value on the object returned by the cy0's b().
            12 -> {
                (firstArg as cy0).b().r = secondArg as wr3
                return Unit
            }
            // Case 13: passes the captured Context to the nj3's a.
            13 -> {
                (firstArg as nj3).a(secondArg as Context)
                return Unit
            }
            // Case 14: builds and returns a bt2 from the td1, the frame controller's y frame and
            // the controller itself.
            14 -> {
                val holder2 = firstArg as td1
                val host = secondArg as BannerComponent
                // A null y throws UninitializedPropertyAccessException here, so no bt2 is built
                // before the frame exists.
                val child = ((host.frameControllerProvider as InstanceProvider).get() as uo2).y
                    ?: throw UninitializedPropertyAccessException("lateinit property adFrame has not been initialized")
                val childRef = (host.frameControllerProvider as InstanceProvider).get() as uo2
                return bt2(holder2, child, childRef)
            }
            15 -> {
                // Case 15: takes and releases the ph0's monitor without doing any work, so it
                // returns only once no other thread holds that lock.
                synchronized(firstArg as ph0) {}
                return Unit
            }
            16 -> {
                // Case 16: reads the callback under the ph0's lock, then emits the adRewardEarned
                // signal outside the lock with the ad unit id and ad name.
                val syncObj2 = firstArg as ph0

                val callback = synchronized(syncObj2) { syncObj2.n }

                if (callback != null) {
                    // Throws ClassCastException if the callback target is not a RewardedAdHandler.
                    val target: AdHandler = callback.target as RewardedAdHandler
                    val ev = AdmobGodot.adRewardEarned

                    val args = arrayOf<Any?>(target.adUnitId, target.adName)
                    target.plugin.emitSignal(ev, *args)
                }
                return Unit
            }
            17 -> {
                // Case 17: with a pending session x, launches gp and nz on it and clears x so the
                // session is handled once. Without one, it launches eo2 for the controller.
                val frameController = firstArg as uo2
                val session = frameController.x
                val handlerKey = e0_2.a
                val jobKey = y_2.a
                val sdkKey = rh3.b
                if (session != null) {
                    val dispatcher = t0_2.b
                    // Each launch uses dispatcher t0_2.b plus this lambda's context with the
                    // rh3.b, y_2.a and e0_2.a keys removed. These scopes are fire-and-forget, so
                    // this body returns before the launched work finishes.
                    val scope = CoroutineScope(dispatcher.plus(this.context).minusKey(sdkKey).minusKey(jobKey).minusKey(handlerKey))
                    val sink = secondArg as SessionEventSink
                    scope.launch(block = gp(null, session, sink) as suspend CoroutineScope.() -> Unit)
                    CoroutineScope(dispatcher.plus(this.context).minusKey(sdkKey).minusKey(jobKey).minusKey(handlerKey))
                        .launch(block = nz(session, null, 10) as suspend CoroutineScope.() -> Unit)
                    frameController.x = null
                } else {
                    CoroutineScope(t0_2.b.plus(this.context).minusKey(sdkKey).minusKey(jobKey).minusKey(handlerKey))
                        .launch(block = eo2(frameController, null, 1) as suspend CoroutineScope.() -> Unit)
                }
                return Unit
            }
            18 -> {
                // Case 18: stores the base64 watermark string on the it1. A null object, a missing
                // key or a non-string value all store "".
                val j = firstArg as JsonObject?
                val str = if (j != null) {
                    try {
                        j.get("watermark_overlay_png_base64").asString
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    ""
                }
                (secondArg as it1).v = str
                return Unit
            }
            19 -> {
                // Case 19: returns the result of passing the "FinishOmidSession" label and an h52
                // task for the session to the b82's f.f.b.
                val omidState = (firstArg as b82).f
                val session = secondArg as q6_2
                val task = h52(session, 0)
                return omidState.f.b("FinishOmidSession", task)
            }
            20 -> {
                // Case 20: removes holder5.g() from the group, then returns holder5.a called with
                // the context from M.b(), or with holder5.a when that is null.
                val vg = firstArg as ViewGroup
                val holder5 = secondArg as v82
                vg.removeView(holder5.g())
                val ctxRef = holder5.M.b()
                return holder5.a(ctxRef ?: holder5.a)
            }
            21 -> {
                // Case 21: writes the z2_2 value through the delegate p's setValue, with ry0.w[4]
                // passed as the property argument.
                val state = (firstArg as cy0).b()
                state.p.setValue(state, ry0.w[4], secondArg as z2_2)
                return Unit
            }
            else -> {
                (firstArg as cy0).p = secondArg as WebViewObserver
                return Unit
            }
        }
    }
}
