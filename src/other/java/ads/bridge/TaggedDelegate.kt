/*
 * Adapts one class to many unrelated callback, factory and helper interfaces, with the int tag
 * choosing the role and delegate holding the object that role works on. Most methods cast delegate
 * to the type their role expects and forward to it, so calling a method whose role doesn't match
 * the delegate throws ClassCastException. The secondary constructors fix the tag and, for several
 * tags, seed delegate with a fresh container, buffer or latch that later methods rely on. Tags 3,
 * 8, 13, 19 and 2 switch behavior inside shared methods; other methods ignore the tag entirely.
 */
package ads.bridge

import eventstore.EventStoreHelper

import provision.ValueProvider

import multimap.EntryChecks
import multimap.ValueCollection
import multimap.ValueMap

import closing.ExceptionSuppressor
import closing.SuppressionLog

import adsapi.AdCallback
import adsapi.LoadError

import functions.OneArgFunction

import ads_mobile_sdk.bt2
import ads_mobile_sdk.td1

import ads.banner.AdTaskFactory
import ads.banner.BannerAd
import ads.base.BaseAd
import ads.interstitial.InterstitialAd
import adserver.errors.AdLoadState
import adformats.LoadedBanner
import fullscreen.LoadedInterstitial

import android.content.ClipData
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.widget.EditText

import androidx.appcompat.app.z_2
import androidx.appcompat.widget.I0_2
import androidx.appcompat.widget.m_2
import androidx.appcompat.widget.q_2
import androidx.datastore.core.CorruptionException
import androidx.media3.common.Metadata
import androidx.media3.exoplayer.drm.DrmSession

import codec.CryptoConfig

import com.google.ads.mediation.ironsource.IronSourceMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.b_2
import com.google.android.gms.common.api.internal.zabz
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.vending.expansion.downloader.DownloadProgressInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.InitListener

import contentinfo.ContentInfoSource

import crypto.EngineFactoryMethod
import crypto.EnginePolicy

import downloader.DownloaderClient

import extractor.PeekableInput

import id3.FramePredicate
import id3.Id3Decoder

import inject.Factory
import inject.InstanceSource

import java.io.Closeable
import java.io.EOFException
import java.lang.reflect.Method
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level

import lookup.ObjectFactory

import media.Checks
import media.ScratchBuffer

import menu.CascadingPopup
import menu.MenuItemModel
import menu.MenuModel
import menu.MenuPresenterCallback
import menu.PopupEntry
import menu.SubMenuModel

import modules.Dependency
import modules.DependencyHolder

import np.com.teslatech.admobgodot.admob.AdmobGodot

import org.godotengine.godot.plugin.SignalInfo

import platform.Constants

import runnables.TaggedRunnable

import storage.CorruptionHandler

import subtitle.CueTimeline

import support.ContextHolder
import support.EventDispatcher

import textfield.EditTextHelper

/**
 * Multi-purpose adapter: [tag] selects which role an instance plays and
 * [delegate] holds the object that role works on.
 */
class TaggedDelegate(
    @JvmField var delegate: Any?,
    @JvmField val tag: Int
) : CueTimeline,
    AdCallback, ValueProvider, CorruptionHandler, ExceptionSuppressor, ContentInfoSource,
    MenuPresenterCallback, q_2, zabz, DownloaderClient, EnginePolicy, ObjectFactory,
    I0_2, OnSuccessListener<Any?>, OnFailureListener,
    OnCanceledListener, InitListener, Factory {
    /**
     * Sets the adapter's static b_4 flag to true before reporting success to the
     * InitializationCompleteCallback held in delegate.
     */
    override fun onInitSuccess() {
        IronSourceMediationAdapter.b_4.set(true)
        (delegate as InitializationCompleteCallback).onInitializationSucceeded()
    }

    /**
     * Only the error's message text reaches the callback; the IronSourceError itself is dropped.
     */
    override fun onInitFailed(error: IronSourceError) {
        (delegate as InitializationCompleteCallback).onInitializationFailed(error.errorMessage)
    }

    /**
     * Toggles apiClient.l while holding apiClient.m. If l was set, it is cleared, the suspension
     * goes to b, and k and j are reset to null; otherwise l is set and d is told. Two consecutive
     * calls therefore take opposite branches. The lock is released in finally even if a callback
     * throws.
     */
    override fun zac(cause: Int, flag: Boolean) {
        val apiClient: b_2 = delegate as b_2
        apiClient.m.lock()
        try {
            if (apiClient.l) {
                apiClient.l = false
                apiClient.b.zac(cause, flag)
                apiClient.k = null
                apiClient.j = null
            } else {
                apiClient.l = true
                apiClient.d.onConnectionSuspended(cause)
            }
        } finally {
            apiClient.m.unlock()
        }
    }

    /**
     * Tag 13 hands the menu to the z_2 delegate. Other tags first close the whole root menu
     * (close(false)) when a submenu closes, then forward to the presenter's callback e if one is
     * set.
     */
    override fun onCloseMenu(menu: MenuModel?, closeAll: Boolean) {
        when (tag) {
            13 -> {
                val delegateImpl = delegate as z_2
                delegateImpl.r(menu)
            }
            else -> {
                if (menu is SubMenuModel) {
                    menu.parentMenu.rootMenu().close(false)
                }
                val callback = (delegate as m_2).e
                callback?.onCloseMenu(menu, closeAll)
            }
        }

    }

    /**
     * Whatever the wrapped function returns becomes the handler's result.
     */
    override fun handleCorruption(exception: CorruptionException): Any? {
        return (delegate as OneArgFunction).invoke(exception)
    }

    /**
     * The delegate Method is invoked reflectively with thrown as receiver and suppressed as
     * argument. Any failure of that call, including a null thrown, falls back to logging
     * suppressed at WARNING, so this method never throws.
     */
    override fun suppress(
        closeable: Closeable?,
        thrown: Throwable?,
        suppressed: Throwable?
    ) {
        if (thrown === suppressed) {
            return
        }
        try {
            (delegate as Method).invoke(thrown, suppressed)
        } catch (throwable: Throwable) {
            SuppressionLog.LOGGER.log(
                Level.WARNING,
                "Suppressing exception thrown when closing $closeable",
                suppressed
            )
        }
    }

    /**
     * Cancels only handler messages posted with this menu as their token, such as the delayed
     * runnable posted by m.
     */
    override fun f(menu: MenuModel?, item: MenuItemModel?) {
        (delegate as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Tag 13 always returns true and calls onMenuOpened with the submenu only when a callback
     * exists. Other tags return false for the presenter's own menu c, and otherwise return the
     * callback e's answer, or false when there is none.
     */
    override fun onOpenSubMenu(menu: MenuModel?): Boolean {
        when (tag) {
            13 -> {
                val delegateImpl = delegate as z_2
                val cb = delegateImpl.l.callback
                if (cb != null) {
                    cb.onMenuOpened(108, menu)
                    return true
                }
                return true
            }

            else -> {
                val presenter = delegate as m_2
                if (menu === presenter.c) return false

                (menu as SubMenuModel).item.javaClass

                val cb = presenter.e
                return cb?.onOpenSubMenu(menu) ?: false
            }
        }
    }


    /**
     * Clears every pending handler message, then finds menu among showingMenus by identity. If
     * absent, nothing is posted. Otherwise a TaggedRunnable with the following entry is posted 200
     * ms later on the uptime clock, tokened by menu so f can cancel it. Example: showing [A, B, C]
     * and menu B gives found 1 and next C; menu C gives next null.
     */
    override fun m(menu: MenuModel?, item: MenuItemModel?) {
        val popup: CascadingPopup = delegate as CascadingPopup
        popup.handler.removeCallbacksAndMessages(null)
        val list = popup.showingMenus
        val size = list.size
        var index: Int = 0
        var found = -1
        while (index < size) {
            if (menu === (list[index] as PopupEntry).menu) {
                found = index
                break
            }
            index++
        }
        if (found == -1) {
            return
        }
        val nextIndex = found + 1
        val next = if (nextIndex < list.size) list[nextIndex] as PopupEntry else null
        popup.handler.postAtTime(TaggedRunnable(this, next, item, menu, 3), menu, SystemClock.uptimeMillis() + 200)
    }

    /**
     * Returns delegate itself, with no copy.
     */
    override fun getWrapped(): ContentInfo {
        return delegate as ContentInfo
    }

    /**
     * Models a timeline with a single event at time 0: any negative time has that event (index 0)
     * still ahead, while time 0 or later has none ahead (-1).
     */
    override fun nextEventIndex(timeUs: Long): Int {
        return if (timeUs < 0L) 0 else -1
    }

    /**
     * Any non-negative time yields the same delegate list, since the single event at 0 stays
     * active from then on.
     */
    override fun cuesAt(timeUs: Long): List<Any?> {
        return if (timeUs >= 0L) {
            delegate as List<Any?>
        } else {
            Collections.emptyList()
        }
    }

    /**
     * Only index 0 exists; anything else fails the argument check.
     */
    override fun eventTime(index: Int): Long {
        Checks.checkArgument(index == 0)
        return 0L
    }

    override fun eventCount(): Int {
        return 1
    }

    /**
     * These three getters read straight through to the wrapped ContentInfo.
     */
    override fun getClip(): ClipData? {
        return (delegate as ContentInfo).clip
    }

    override fun getFlags(): Int {
        return (delegate as ContentInfo).flags
    }

    override fun getSource(): Int {
        return (delegate as ContentInfo).source
    }

    /**
     * Collects whichever of the three named providers are installed, in listed order, and asks the
     * delegate factory for an engine from each in turn. The first success is returned. If every
     * attempt fails, the thrown exception carries the first failure as its cause, or a null cause
     * when none of the providers is installed. Example: only AndroidOpenSSL and Conscrypt present,
     * AndroidOpenSSL fails, Conscrypt succeeds, so the Conscrypt engine is returned.
     */
    @Throws(GeneralSecurityException::class)
    override fun createEngine(algorithm: String?): Any {
        val names = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val providers = ArrayList<Provider>()
        var i: Int = 0
        while (i < 3) {
            Security.getProvider(names[i])?.let { providers.add(it) }
            ++i
        }
        var firstError: Exception? = null
        for (provider in providers) {
            try {
                return (delegate as EngineFactoryMethod).create(algorithm, provider)
            } catch (e: Exception) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        throw GeneralSecurityException("No good Provider found.", firstError)
    }

    /**
     * Tag 19 expects delegate to be another TaggedDelegate wrapping an AdTaskFactory and passes
     * that factory's target Context to the d_2 constructor. Every other tag returns the target
     * Context itself.
     */
    override fun createInstance(): Any {
        when (tag) {
            19 -> {
                val factory = (delegate as TaggedDelegate).delegate as AdTaskFactory
                return com.google.android.play.core.appupdate.d_2(factory.target as Context)
            }
        }
        val factory = delegate as AdTaskFactory
        return factory.target as Context
    }

    /**
     * Records RESULT_SUCCESS in k and runs b_2.d under the same lock zac uses, so these updates
     * don't interleave with it.
     */
    override fun zab(bundle: Bundle?) {
        val apiClient: b_2 = delegate as b_2
        apiClient.m.lock()
        try {
            apiClient.k = ConnectionResult.RESULT_SUCCESS
            b_2.d(apiClient)
        } finally {
            apiClient.m.unlock()
        }
    }

    /**
     * Stores the given result, possibly null, in k before running b_2.d under the lock.
     */
    override fun zaa(result: ConnectionResult?) {
        val apiClient: b_2 = delegate as b_2
        apiClient.m.lock()
        try {
            apiClient.k = result
            b_2.d(apiClient)
        } finally {
            apiClient.m.unlock()
        }
    }

    /**
     * A null delegate throws NullPointerException. Tag 2 builds a new EventStoreHelper from the
     * ContextHolder's Context with a fixed name and the helper's schema version. Other tags fetch
     * a Dependency from the InstanceSource and wrap it in a new DependencyHolder on every call.
     */
    override fun get(): Any {
        delegate?.let {
            when (tag) {
                2 -> {
                    return EventStoreHelper(
                        ((it as ContextHolder).value as Context),
                        "com.google.android.datatransport.events",
                        Integer.valueOf(EventStoreHelper.SCHEMA_VERSION)
                    )
                }
            }

            val source = it as InstanceSource
            val dependency: Dependency = source.get() as Dependency
            return DependencyHolder(dependency)
        }
        throw NullPointerException()
    }

    /**
     * Success, failure and cancellation all count the same latch down, so a waiter wakes whichever
     * way the task ends. With the count-1 latch from tag 27, the first outcome releases it.
     */
    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    override fun onFailure(exception: Exception?) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Sends the progress info under "progress" in a one-entry Bundle as message what 11. A
     * RemoteException is only printed, so the caller never learns the send failed.
     */
    override fun onDownloadProgress(info: DownloadProgressInfo) {
        val bundle = Bundle(1)
        bundle.putParcelable("progress", info)
        val message = Message.obtain(null, 11)
        message.setData(bundle)
        try {
            (delegate as Messenger).send(message)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Same pattern as onDownloadProgress, with the state int under "newState" and what 10.
     */
    override fun onDownloadStateChanged(newState: Int) {
        val bundle = Bundle(1)
        bundle.putInt("newState", newState)
        val message = Message.obtain(null, 10)
        message.setData(bundle)
        try {
            (delegate as Messenger).send(message)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Intentionally empty: this role never uses the incoming messenger.
     */
    override fun onServiceConnected(messenger: Messenger) {}

    fun acquire(eventDispatcher: EventDispatcher?) {}

    fun getCryptoConfig(): CryptoConfig? {
        return null
    }

    /**
     * The stored delegate is returned as the session error; a null delegate means no error.
     */
    fun getError(): DrmSession.DrmSessionException? {
        return delegate as DrmSession.DrmSessionException?
    }

    fun getSchemeUuid(): UUID {
        return Constants.DEFAULT_UUID
    }

    fun getState(): Int {
        return 1
    }

    fun release(eventDispatcher: EventDispatcher?) {}

    fun requiresSecureDecoder(mimeType: String?): Boolean {
        return false
    }

    /**
     * Tag 3 handles a banner: it marks it FAILED, emits adFailedToLoad with the ad name and logs,
     * with no retry here. Other tags handle an interstitial: they log, clear the stored ad, mark
     * it FAILED and schedule a retry using its current retryCount.
     */
    fun onAdFailedToLoad(error: LoadError) {
        when (tag) {
            3 -> {
                val state = AdLoadState.FAILED
                val banner: BaseAd = delegate as BannerAd
                banner.state = state
                val signal: SignalInfo = AdmobGodot.adFailedToLoad
                banner.plugin.emitSignal(signal, banner.adName)
                Log.e("Admob_AdaptiveBanner", "Banner Ad failed to load: " + error.errorText())
            }
            else -> {
                val interstitial = delegate as InterstitialAd
                Log.e("Admob_Interstitial", "Failed to load " + interstitial.adName + ": " + error.errorText())
                interstitial.interstitialAd = null
                interstitial.state = AdLoadState.FAILED
                BaseAd.scheduleRetry(interstitial, interstitial.retryCount)
            }
        }
    }

    /**
     * Tag 3 marks the banner LOADED, schedules a reload, emits adLoadSuccess with name and unit
     * id, then registers an AdTaskFactory listener on the loaded banner. Other tags store the
     * loaded interstitial before setting LOADED and emitting, so signal handlers already see the
     * stored ad.
     */
    fun onAdLoaded(ad: Any) {
        when (tag) {
            3 -> {
                val loadedBanner = ad as LoadedBanner
                val state = AdLoadState.LOADED
                val banner: BaseAd = delegate as BannerAd
                banner.state = state
                val name = banner.adName
                banner.scheduleReload(60, name)
                val signal: SignalInfo = AdmobGodot.adLoadSuccess
                val unitId = banner.adUnitId
                banner.plugin.emitSignal(signal, name, unitId)
                Log.d("Admob_AdaptiveBanner", "$name Ad loaded successfully")
                val listener = AdTaskFactory(banner, 0)
                ((loadedBanner as bt2).e.t.a("The backing field has not yet been initialized.") as td1).j().a(listener)
            }
            else -> {
                val loadedAd = ad as LoadedInterstitial
                val interstitial = delegate as InterstitialAd
                Log.d("Admob_Interstitial", interstitial.adName + " loaded successfully")
                interstitial.interstitialAd = loadedAd
                Log.d("Admob_Interstitial", "interstitialAd after loading successfully: $loadedAd")
                interstitial.state = AdLoadState.LOADED
                val signal: SignalInfo = AdmobGodot.adLoadSuccess
                val unitId = interstitial.adUnitId
                interstitial.plugin.emitSignal(signal, interstitial.adName, unitId)
            }
        }
    }


    /**
     * The version and data arguments are ignored; the UUID becomes the delegate under tag 22.
     */
    constructor(uuid: UUID, version: Int, data: ByteArray?) : this(uuid, 22)

    /**
     * Wraps the EditText in an EditTextHelper under tag 21.
     */
    constructor(editText: EditText?) : this(EditTextHelper(editText), 21)
    /**
     * The tag picks the starting delegate. Tag 6 keeps null; 7 gets a 10-byte ScratchBuffer, the
     * size readId3Metadata peeks per header; 9 gets the ValueMap putAll expects; 11 a
     * LinkedHashSet; 16 an empty AtomicReference; 27 a count-1 latch; any other tag a HashSet.
     */
    constructor(type: Int) : this(null, type) {

        when (this.tag) {
            6 -> {}
            7 -> this.delegate = ScratchBuffer(10)
            9 -> this.delegate = ValueMap.create()
            11 -> this.delegate = LinkedHashSet<Any?>()
            16 -> this.delegate = AtomicReference<Any?>(null)
            27 -> this.delegate = CountDownLatch(1)
            else -> this.delegate = HashSet<Any?>()
        }
    }




    /**
     * Tag 8 is the tag toString checks for.
     */
    constructor(contentInfoCompat: ContentInfo) : this(contentInfoCompat, 8)
    /**
     * Peeks back-to-back ID3 tags at the current input position. Only the first is decoded; later
     * ones are skipped. Peeking stops at EOF while reading a header or at a header without the ID3
     * marker. Afterwards the peek position is reset and advanced past all tags seen. Example: tags
     * with size fields 100 and 50 give peekedBytes 110 + 60 = 170, with metadata from the first
     * tag. If there is no tag, the result is null.
     */
    fun readId3Metadata(input: PeekableInput, framePredicate: FramePredicate?): Metadata? {
        val scratch = delegate as ScratchBuffer
        var metadata: Metadata? = null
        var peekedBytes: Int = 0
        while (true) {
            try {
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            // 0x494433 is the "ID3" tag header.
            if (scratch.readUInt24() != 4801587) {
                break
            }
            // Skips the three header bytes between the marker and the size field, so readSize
            // reads bytes 6 to 9.
            scratch.skip(3)
            val tagSize = scratch.readSize()
            // The size field excludes the 10-byte header, which is added back here.
            val totalSize: Int = tagSize + 10
            if (metadata == null) {
                // Reuses the already-peeked header and peeks only the body after it, so the
                // decoder receives the complete tag.
                val bytes = ByteArray(totalSize)
                System.arraycopy(scratch.data, 0, bytes, 0, 10)
                input.peekFully(bytes, 10, tagSize, false)
                metadata = Id3Decoder(framePredicate).decode(totalSize, bytes)
            } else {
                input.advancePeek(tagSize, false)
            }
            peekedBytes += totalSize
        }
        // Resetting to 0 before advancing leaves the peek position just past every tag, whether
        // each was decoded or skipped.
        input.peekPosition = 0
        input.advancePeek(peekedBytes, false)
        return metadata
    }

    /**
     * A null key throws with every value listed, e.g. values [a, b] give "null key in entry:
     * null=[a, b]". For an existing key, each value is checked and then added, so values before a
     * null one stay added. For a new key, a collection is created only when there is at least one
     * value, so an empty array leaves the map unchanged. The new collection is put only after all
     * values pass the check.
     */
    fun putAll(values: Array<Any?>, key: Any?) {
        val iterable: Iterable<Any?> = Arrays.asList(*values)
        if (key == null) {
            val builder = StringBuilder("null key in entry: null=")
            val iterator = iterable.iterator()
            val joined = StringBuilder("[")
            var first = true
            while (iterator.hasNext()) {
                if (!first) {
                    joined.append(", ")
                }
                joined.append(iterator.next())
                first = false
            }
            throw NullPointerException(builder.append(joined.append(']').toString()).toString())
        }
        val map = delegate as ValueMap
        val collection = map.get(key) as MutableCollection<Any?>?
        if (collection != null) {
            for (value in iterable) {
                EntryChecks.checkEntryNotNull(key, value)
                collection.add(value)
            }
        } else {
            val iterator = iterable.iterator()
            if (iterator.hasNext()) {
                val created = ValueCollection.create()
                while (iterator.hasNext()) {
                    val value = iterator.next()
                    EntryChecks.checkEntryNotNull(key, value)
                    created.add(value)
                }
                map.put(key, created)
            }
        }
    }

    /**
     * Tag 8 prints the wrapped ContentInfo; other tags use the default Object form.
     */
    override fun toString(): String {
        when (tag) {
            8 -> {
                return "ContentInfoCompat{" + delegate + "}"
            }
            else -> return super.toString()
        }
    }

    companion object {
        /**
         * Volatile, so a write from one thread is seen by reads on other threads.
         */
        @Volatile
        @JvmField
        var instance: TaggedDelegate? = null
    }

}
