/*
 * Defers one of many calls until some thread runs it. The constructor stores a type code and two
 * untyped values, and run() casts both to what the chosen branch needs and makes that call. Most
 * branches forward to a single static helper. The longer ones upload queued reports and release a
 * latch, install a seek table into a progressive media period, start a banner load, mark an ad
 * expired, deliver player updates and audio-session events, or lazily open shared preferences.
 * Nothing is checked at construction, so a mismatched pair fails with ClassCastException only when
 * run() executes.
 */
package app.adapter.dispatch;

import app.ads.InitializationTaskProvider;

import ads_mobile_sdk.av2;
import ads_mobile_sdk.nl;
import ads_mobile_sdk.rf1;
import ads_mobile_sdk.ru0;
import ads_mobile_sdk.sb0;

import analytics.EventCollector;
import analytics.EventStamp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.WindowInsets;

import androidx.media3.extractor.metadata.icy.IcyHeaders;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;

import banner.BannerAd;

import ads.base.BaseAd;

import blocks.CoroutineBlock;

import ads.bridge.TaggedDelegate;

import com.google.crypto.tink.internal.N_2;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.Ai;
import com.inmobi.media.Bi;
import com.inmobi.media.Ej;
import com.inmobi.media.J3_2;
import com.inmobi.media.Qm;
import com.inmobi.media.Wl;
import com.inmobi.media.X1_2;
import com.inmobi.media.Xk;
import com.inmobi.media.f3_2;
import com.inmobi.media.k6_2;
import com.inmobi.media.n1_2;
import com.inmobi.media.o2_2;
import com.inmobi.media.ol;
import com.inmobi.media.p2_2;
import com.inmobi.media.s3;
import com.inmobi.media.tm;
import com.inmobi.media.xd;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;

import common.PlayerUpdate;

import consumer.ResultConsumer;

import coroutines.Launcher;
import coroutines.Scope;

import adserver.errors.AdLoadState;

import events.EventAction;

import extractor.SeekTable;
import extractor.UnseekableTable;

import fonts.FontCallbackHandler;

import functions.UnaryFunction;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;

import loaded.ListenerHandle;

import loading.BannerLoader;
import loading.LoadListener;

import np.com.teslatech.admobgodot.admob.AdmobGodot;

import org.godotengine.godot.plugin.SignalInfo;

import perf.PerfPreferences;

import player.CounterSet;
import player.PlayerComponentListener;
import player.PlayerImpl;
import player.UpdateEvent;

import priority.SendPriority;

import reports.ReportUploadQueue;

import result.ResultValue;

import runtime.AdLoadRequest;
import runtime.SendContext;
import runtime.SendRuntime;

import source.PeriodId;
import source.ProgressivePeriod;

import util.PlatformInfo;

/**
 * Runnable that performs one of several deferred calls on two captured
 * values; {@code type} selects the call.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Codes 0 to 28 name specific branches; any other value falls through to the
     * shared-preferences branch.
     */
    public final int type;
    /**
     * Its meaning depends on the branch: a receiver, a context, an integer, a map or a callback.
     */
    public final Object first;
    public final Object second;

    /**
     * Creates a new dispatch runnable.
     *
     * @param type   selects the call made by {@link #run()}
     * @param first  captured receiver or first argument
     * @param second captured second argument
     */
    public DispatchRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // Each branch does its own casts of first and second, so the code alone decides how both
        // values are read.
        switch (type) {
            case 0: Bi.a((UnaryFunction) first, (Ai) second); break;
            case 1: Ej.d((Ej) first, (String) second); break;
            case 2: J3_2.a((s3) first, (J3_2) second); break;
            case 3: Qm.a((Qm) first, (AdMetaInfo) second); break;
            case 4: Qm.a((Qm) first, (String) second); break;
            case 5: Qm.a((Qm) first, (o2_2) second); break;
            case 6: Qm.a((Qm) first, (HashMap) second); break;
            case 7: Qm.a((Qm) first, (InMobiAdRequestStatus) second); break;
            case 8: Qm.a((Qm) first, (tm) second); break;
            case 9: Wl.a((Intent) first, (Context) second); break;
            case 10: X1_2.a((Context) first, (X1_2) second); break;
            case 11: Xk.a((ol) first, (Bitmap) second); break;
            case 12: k6_2.b((WindowInsets) first, (Context) second); break;
            case 13: k6_2.a((Integer) first, (Context) second); break;
            case 14: k6_2.a((LinkedHashMap) first, (Context) second); break;
            case 15: n1_2.a((n1_2) first, (Ej) second); break;
            case 16: n1_2.a((n1_2) first, (tm) second); break;
            case 17: p2_2.a((p2_2) first, (InMobiAudio) second); break;
            case 18: xd.a((f3_2) first, (xd) second); break;
            case 19: {
                ReportUploadQueue d = (ReportUploadQueue) first;
                // The upload uses the context returned by withPriority(SendPriority.HIGHEST) on
                // the queue's transport context and goes through the runtime singleton's uploader.
                // The latch countdown sits outside the try.
                try {
                    SendContext other = ((SendContext) d.transport.context).withPriority(SendPriority.HIGHEST);
                    SendRuntime.getInstance().uploader.upload(other, 1);
                } catch (Exception ignored) {
                    // A failed upload still releases the latch below.
                }
                ((CountDownLatch) second).countDown();
                break;
            }
            case 20: ((FontCallbackHandler) first).deliverTypeface((Typeface) second); break;
            case 21: LevelPlayNativeAd.e((LevelPlayNativeAd) first, (IronSourceError) second); break;
            case 22: {
                ProgressivePeriod p = (ProgressivePeriod) first;
                // Icy headers being present decides below whether the given table is used as is.
                IcyHeaders icyHeaders = p.icyHeaders;
                SeekTable timeline = (SeekTable) second;
                // With icy headers the period keeps an unseekable table built with
                // -9223372036854775807 instead of the given one. Even then, durationUs below still
                // comes from the given table.
                p.seekTable = icyHeaders == null ? timeline : new UnseekableTable(-9223372036854775807L);
                p.durationUs = timeline.getDurationUs();
                // Live requires both an unknown length and the given table reporting
                // -9223372036854775807 as its duration, so a known length always yields isLive
                // false and dataType 1, while a live period gets dataType 7.
                p.isLive = !p.lengthKnown && timeline.getDurationUs() == -9223372036854775807L;
                p.dataType = p.isLive ? 7 : 1;
                // The first table that arrives before preparation finishes the prepare step. Later
                // tables are reported to the listener as refreshed duration, seekability and
                // liveness.
                if (p.prepared) {
                    p.listener.onSourceInfoRefreshed(p.durationUs, timeline.isSeekable(), p.isLive);
                } else {
                    p.finishPrepare();
                }
                break;
            }
            case 23: {
                BannerAd banner = (BannerAd) first;
                BannerLoader loader = banner.loader;
                // A banner without a loader ignores the request entirely.
                if (loader != null) {
                    TaggedDelegate delegate = new TaggedDelegate(banner, 3);
                    LoadListener listener = (LoadListener) second;
                    ListenerHandle adListener = loader.adListener;
                    // When a previous listener handle exists, a coroutine block holding it is
                    // launched on the scope from the component graph before loader.adListener is
                    // overwritten below.
                    if (adListener != null) {
                        Launcher.launch((Scope) ((sb0) ru0.a()).u.get(), null, null,
                                new CoroutineBlock(adListener, null, 22), 3);
                    }
                    N_2 request = new N_2(false, delegate, loader);
                    rf1 requestRunner = (rf1) ((sb0) ru0.a()).T2.get();
                    sb0 component = (sb0) ru0.a();
                    // The same listener is passed twice, with the banner format and two false
                    // flags; the request's result is read right after the runner is given the
                    // work.
                    AdLoadRequest loadRequest = new AdLoadRequest(component.c, listener, av2.BANNER,
                            Boolean.FALSE, Boolean.FALSE, listener);
                    requestRunner.a((UnaryFunction) new nl(loadRequest, request, loader, null));
                    // Storing the handle returned by the request's initialization task provider
                    // makes it the previous handle that the next load hands to the launched block.
                    loader.adListener = (ListenerHandle) ((InitializationTaskProvider) loadRequest.result).get();
                }
                break;
            }
            case 24: {
                BaseAd baseAd = (BaseAd) first;
                // The state changes before the signal is emitted, so anything reading adState
                // during emission already sees EXPIRED.
                baseAd.adState = AdLoadState.EXPIRED;
                SignalInfo expiredSignal = AdmobGodot.adExpired;
                baseAd.plugin.emitSignal(expiredSignal, (String) second);
                Log.d("AdMobGodot_BaseAd",
                        "scheduleThreadPoolForExpiryCheck: ADMOB IS IN FOREGROUND = " + AdmobGodot.isForeground);
                // The UI-thread follow-up (IndexedRunnable code 11) is posted only while the
                // plugin reports foreground; in the background the branch ends after the signal
                // and logging.
                if (AdmobGodot.isForeground) {
                    Log.d("AdMobGodot_BaseAd",
                            "scheduleThreadPoolForExpiryCheck: ADMOB IS IN FOREGROUND");
                    baseAd.activity.runOnUiThread(new IndexedRunnable(baseAd, 11));
                }
                break;
            }
            case 25: {
                N_2 cb = (N_2) first;
                int i = PlatformInfo.apiLevel;
                PlayerImpl player = ((PlayerComponentListener) cb.b_4).player;
                PlayerUpdate load = (PlayerUpdate) second;
                // The player records the update before notifying its listeners, so a listener
                // reading lastUpdate during event 25 sees this same value.
                player.lastUpdate = load;
                UpdateEvent e2 = new UpdateEvent(load);
                player.listeners.sendEvent(25, e2);
                break;
            }
            case 26: {
                N_2 cb = (N_2) first;
                CounterSet session = (CounterSet) second;
                // Entering and leaving the counters' monitor waits out any thread still holding
                // it, and gives this thread a consistent view of the counters before they are
                // sent.
                synchronized (session) {
                    // Empty: only takes the counters' lock.
                }
                PlayerComponentListener componentListener = (PlayerComponentListener) cb.b_4;
                int i = PlatformInfo.apiLevel;
                EventCollector audioSessionIdUnsetEvent = componentListener.player.analytics;
                // The event is stamped with the period the analytics queue is currently reading,
                // then sent under code 1020 with an EventAction of code 15 that carries the
                // counters.
                EventStamp eventTime = audioSessionIdUnsetEvent.eventTimeFor(
                        (PeriodId) audioSessionIdUnsetEvent.periodQueue.readingPeriodId);
                audioSessionIdUnsetEvent.send(eventTime, 1020, new EventAction(eventTime, session, 15));
                break;
            }
            case 27: {
                Uri ignoredUri = WebViewCompat.a;
                ((WebViewCompat.WebViewStartUpCallback) first).onSuccess((WebViewStartUpResult) second);
                break;
            }
            case 28: {
                ((ResultConsumer) first).accept((ResultValue) second);
                break;
            }
            default: {
                // This is the default for every code outside 0 to 28.
                PerfPreferences w = (PerfPreferences) first;
                Context ctx = (Context) second;
                // Preferences are opened at most once: an already set field or a null context
                // leaves it unchanged, and mode 0 makes the file private to the app.
                if (w.preferences == null && ctx != null) {
                    w.preferences = ctx.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                break;
            }
        }
    }
}
