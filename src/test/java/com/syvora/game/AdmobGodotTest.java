/*
 * Drives the AdmobGodot plugin through text commands and checks the signals it emits, compared as
 * the string form of the inherited signals list. Each test builds the JSON ad config with ad, runs
 * init, and usually clears the init signals through initLoaded before acting. leaveAndReturn and
 * settleUntil move the app and its main looper forward. plugged reads the plugin's private ads map
 * by reflection, so a test can schedule expiry checks or run an ad's pending tasks directly.
 */
package com.syvora.game;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import ads.base.BaseAd;
import ads.openad.GoogleMobileAdsConsentManager;
import adserver.errors.AdServerErrorMap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import np.com.teslatech.admobgodot.admob.AdmobGodot;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdmobGodotTest extends GameTestBase {
    /**
     * Prefix of every unit id; ad appends the unit number, and loaded expects the same id plus
     * number in ad_load_success.
     */
    private static final String ID = "ca-app-pub-3940256099942544/";
    /**
     * Only INTER has a nonzero freq (30); the frequency cap test relies on that.
     */
    private static final String INTER = ad("Inter", "Interstitial", 1, 30, 0);
    private static final String REWARD = ad("Reward", "Rewarded", 2, 0, 0);
    private static final String OPEN = ad("AppOpen", "AppOpen", 3, 0, 0);
    private static final String BANNER = ad("Banner", "Banner", 4, 0, 0);

    /** A fresh process for each app: the consent manager would keep an earlier test's consent. */
    @Before
    @Override
    public void launchApp() throws Exception {
        GoogleMobileAdsConsentManager.instance = null;
        // A static flag outlives a test, so it is cleared before each launch to keep one test's
        // showing state from leaking into the next.
        AdServerErrorMap.isShowingAd = false;
        super.launchApp();
    }

    /**
     * For example ad("Inter", "Interstitial", 1, 30, 0) gives
     * "Inter":{"admob_type":"Interstitial","id":ID followed by 1,"freq":30,"retry_freq":0}.
     */
    private static String ad(String name, String type, int unit, int freq, int retryFreq) {
        return "\"" + name + "\":{\"admob_type\":\"" + type + "\",\"id\":\"" + ID + unit
                + "\",\"freq\":" + freq + ",\"retry_freq\":" + retryFreq + "}";
    }

    private void init(String... ads) throws Exception {
        // The config is one JSON object: each ad's entry joined by commas inside braces, after the
        // app id.
        call("AdmobGodot.init ca-app-pub-3940256099942544~3347511713 {" + String.join(",", ads) + "}");
    }

    /** init, then forget its signals: mobile_ads_init_success and each ad's load. */
    private void initLoaded(String... ads) throws Exception {
        init(ads);
        assertEquals("mobile_ads_init_success[]", signals.get(0));
        // One init success plus ad_load_req and ad_load_success per ad; three ads give 7 signals.
        assertEquals(1 + 2 * ads.length, signals.size());
        signals.clear();
    }

    private static String loaded(String name, int unit) {
        // For ("Inter", 1) this reads "ad_load_req[Inter, ], ad_load_success[Inter, ID1]"; the
        // request carries an empty second argument.
        return "ad_load_req[" + name + ", ], ad_load_success[" + name + ", " + ID + unit + "]";
    }

    private String recorded() {
        return signals.toString();
    }

    /** The user leaves the app and comes back. */
    private void leaveAndReturn() throws Exception {
        // Settling after each host event lets work posted to the main looper run before the next
        // step.
        GameLauncher.host(controller, "pause");
        GameLauncher.settle();
        GameLauncher.host(controller, "resume");
        GameLauncher.settle();
    }

    /** Work runs on executor threads: runs the main looper until the signal arrives. */
    private void settleUntil(String signal) throws Exception {
        // Capped at 100 settles, so a signal that never comes fails at the following assert rather
        // than hanging.
        for (int i = 0; i < 100 && !signals.contains(signal); i++) {
            GameLauncher.settle();
        }
    }

    @SuppressWarnings("unchecked")
    private BaseAd plugged(String name) throws Exception {
        // The field is private; names map to the ads made from the config.
        Field ads = AdmobGodot.class.getDeclaredField("ads");
        ads.setAccessible(true);
        return ((Map<String, BaseAd>) ads.get(godot.getPlugin("AdmobGodot"))).get(name);
    }

    @Test
    public void appOpenAdIsShownOnReturnThenReloadedButNotAgainWithinTenSeconds() throws Exception {
        initLoaded(OPEN);
        leaveAndReturn();
        assertEquals("[ad_shown_success[AppOpen, AppOpen], ad_dismiss[AppOpen, AppOpen], "
                + loaded("AppOpen", 3) + "]", recorded());
        signals.clear();
        // The second return follows at once, so no show and no reload is expected.
        leaveAndReturn();
        assertEquals("[]", recorded());
    }

    @Test
    public void initMakesTheConfiguredAdsAndPreloadsThemOnceTheSdkIsReady() throws Exception {
        // A Native entry makes no ad: it gets no load signals, and is_ad_loaded reports false for
        // it.
        init(INTER, REWARD, OPEN, BANNER, "\"Odd\":{\"admob_type\":\"Native\",\"id\":\"" + ID + "5\"}");
        assertEquals("[mobile_ads_init_success[], " + loaded("Inter", 1) + ", " + loaded("Reward", 2)
                + ", " + loaded("AppOpen", 3) + ", " + loaded("Banner", 4) + "]", recorded());
        assertFalse((Boolean) call("AdmobGodot.is_ad_loaded Odd"));
    }

    @Test
    public void checkForConsentAsksOnlyWhileConsentIsMissingAndNoRequestRuns() throws Exception {
        // Two requests queued before settling give a single init success; the call after, with
        // consent held, adds nothing.
        GameLauncher.call(godot, "AdmobGodot.checkForConsent");
        GameLauncher.call(godot, "AdmobGodot.checkForConsent");
        GameLauncher.settle();
        assertEquals("[mobile_ads_init_success[]]", recorded());
        call("AdmobGodot.checkForConsent");
        assertEquals("[mobile_ads_init_success[]]", recorded());
    }

    /** Before the form has run, ads may not be requested: partners hear no consent, and no sale. */
    @Test
    public void partnersAreToldTheConsentThatAllowsAdsOrItsAbsence() throws Exception {
        init(INTER);
        List<String> told = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only messages under the three partner log tags are kept, in log order.
            if (asList("AppLovinPrivacySettings", "MetaData", "IronSourceAds").contains(item.tag)) {
                told.add(item.msg);
            }
        }
        List<String> none = asList("setHasUserConsent: false", "setDoNotSell: true", "set: gdpr.consent = false",
                "set: privacy.consent = false", "setConsent: false", "setMetaData: do_not_sell = true");
        List<String> given = asList("setHasUserConsent: true", "setDoNotSell: true", "set: gdpr.consent = true",
                "set: privacy.consent = true", "setConsent: true", "setMetaData: do_not_sell = false");
        // The no-consent values come first, then the granted ones; setDoNotSell stays true in both
        // lists.
        List<String> expected = new ArrayList<>(none);
        expected.addAll(given);
        assertEquals(expected, told);
    }

    @Test
    public void loadAdLoadsOnlyConfiguredAdsAfterInit() throws Exception {
        // Before init the name is unknown, so the load has no effect and emits nothing.
        call("AdmobGodot.load_ad Inter");
        assertFalse((Boolean) call("AdmobGodot.is_ad_loaded Inter"));
        assertEquals("[]", recorded());
        initLoaded(INTER);
        assertTrue((Boolean) call("AdmobGodot.is_ad_loaded Inter"));
        // Neither an unknown name nor an ad already loaded emits a signal.
        call("AdmobGodot.load_ad Nope");
        call("AdmobGodot.load_ad Inter");
        assertFalse((Boolean) call("AdmobGodot.is_ad_loaded Nope"));
        assertEquals("[]", recorded());
    }

    @Test
    public void showAdShowsEachFullScreenKindAndReloadsRewardedAndAppOpen() throws Exception {
        initLoaded(INTER, REWARD, OPEN);
        // An interstitial ends with ad_ended and is not reloaded, unlike the rewarded and app-open
        // ads.
        call("AdmobGodot.show_ad Inter");
        call("AdmobGodot.show_ad Reward");
        // Only one load of Reward is expected, even with this explicit load_ad after the show.
        call("AdmobGodot.load_ad Reward");
        call("AdmobGodot.show_ad AppOpen");
        assertEquals("[ad_shown_success[Inter, Interstitial], ad_dismiss[Inter, Interstitial], ad_ended[Inter], "
                + "ad_shown_success[Reward, Rewarded], user_earned_rewarded[" + ID + "2, Reward], "
                + "ad_dismiss[Reward, Rewarded], " + loaded("Reward", 2) + ", "
                + "ad_shown_success[AppOpen, AppOpen], ad_dismiss[AppOpen, AppOpen], " + loaded("AppOpen", 3)
                + "]", recorded());
    }

    @Test
    public void bannerIsShownOnScreenAndHidden() throws Exception {
        initLoaded(BANNER);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Before show the content holds only the game's view; the banner makes a second child.
        assertEquals(1, content.getChildCount());
        call("AdmobGodot.show_ad Banner");
        assertEquals(2, content.getChildCount());
        View banner = content.getChildAt(1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        call("AdmobGodot.hide_ad Banner");
        assertEquals(View.GONE, banner.getVisibility());
        // A second show reuses the same view: still two children, and no signals throughout.
        call("AdmobGodot.show_ad Banner");
        assertEquals(2, content.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("[]", recorded());
    }

    @Test
    public void adFreeRefusesAppOpenAdsUntilDisabled() throws Exception {
        initLoaded(OPEN);
        // While ad-free is on, neither a return nor show_ad produces any signal.
        call("AdmobGodot.setAdFreeStatus enable_ad_free");
        leaveAndReturn();
        call("AdmobGodot.show_ad AppOpen");
        assertEquals("[]", recorded());
        call("AdmobGodot.setAdFreeStatus disable_ad_free");
        leaveAndReturn();
        assertEquals("[ad_shown_success[AppOpen, AppOpen], ad_dismiss[AppOpen, AppOpen], "
                + loaded("AppOpen", 3) + "]", recorded());
    }

    // In the foreground an expired ad is loaded again at once
    @Test
    public void expiredAdIsReportedAndReloadedInTheForeground() throws Exception {
        initLoaded(INTER);
        // A short delay in place of the 60 used on load, so the check fires within settleUntil.
        plugged("Inter").scheduleExpiryCheck(3, "Inter");
        settleUntil("ad_load_success[Inter, " + ID + "1]");
        assertEquals("[ad_expired[Inter], " + loaded("Inter", 1) + "]", recorded());
    }

    // Rule: expiry in the background waits for load_ad_if_expired
    @Test
    public void expiredAdInTheBackgroundIsReloadedByLoadAdIfExpired() throws Exception {
        initLoaded(INTER);
        // Pausing puts the app in the background before the expiry fires.
        controller.pause();
        plugged("Inter").scheduleExpiryCheck(3, "Inter");
        settleUntil("ad_expired[Inter]");
        // One more settle shows that no reload follows the expiry while paused.
        GameLauncher.settle();
        assertEquals("[ad_expired[Inter]]", recorded());
        // Showing the expired ad reports ad_load_fail; load_ad_if_expired then reloads it.
        call("AdmobGodot.show_ad Inter");
        call("AdmobGodot.load_ad_if_expired");
        settleUntil("ad_load_success[Inter, " + ID + "1]");
        controller.resume();
        assertEquals("[ad_expired[Inter], ad_load_fail[Inter], " + loaded("Inter", 1) + "]", recorded());
    }

    // Rule: a shown ad no longer expires; a loaded ad that is not shown still does
    @Test
    public void showStopsTheExpiryOfInterstitialAndRewardedAds() throws Exception {
        initLoaded(INTER, REWARD, ad("Spare", "Interstitial", 6, 0, 0));
        call("AdmobGodot.show_ad Inter");
        call("AdmobGodot.show_ad Reward");
        signals.clear();
        // The hour passes: every expiry check still pending runs now.
        for (String name : asList("Inter", "Reward", "Spare")) {
            // Each ad's pending tasks are copied out and run at once, so the checks fire without
            // waiting out their delay; only the unshown Spare expires and reloads.
            new ArrayList<>(plugged(name).getExecutor().getQueue()).forEach(Runnable::run);
        }
        settleUntil("ad_load_success[Spare, " + ID + "6]");
        assertEquals("[ad_expired[Spare], " + loaded("Spare", 6) + "]", recorded());
    }

    // Rule: retry limit; ad_load_req only once for the same error code
    @Test
    public void malformedUnitIdFailsAndIsRetriedRetryFreqTimes() throws Exception {
        // With retry_freq 2 the test expects one ad_load_req and three fails: the first attempt
        // and two retries.
        init("\"Bad\":{\"admob_type\":\"Interstitial\",\"id\":\"ca-app-pub-1/x\",\"retry_freq\":2}");
        assertEquals("[mobile_ads_init_success[], ad_load_req[Bad, ], ad_load_fail[Bad], ad_load_fail[Bad], "
                + "ad_load_fail[Bad]]", recorded());
    }

    // Rule: freq cap, and no cap with freq 0
    @Test
    public void secondInterstitialWithinFreqSecondsFailsToShow() throws Exception {
        initLoaded(INTER, ad("Free", "Interstitial", 6, 0, 0));
        // Each ad is shown once and reloaded, so the second show below falls inside Inter's 30
        // freq window.
        for (String name : asList("Inter", "Free")) {
            call("AdmobGodot.show_ad " + name);
            call("AdmobGodot.load_ad " + name);
        }
        signals.clear();
        call("AdmobGodot.show_ad Inter");
        call("AdmobGodot.show_ad Free");
        // Inter's second show fails at once; Free, with freq 0, shows again.
        assertEquals("[ad_shown_fail[Inter, Interstitial], "
                + "ad_shown_success[Free, Interstitial], ad_dismiss[Free, Interstitial], ad_ended[Free]]", recorded());
    }

    // Rule: malformed config
    @Test
    public void initWithMalformedJsonCreatesNothing() throws Exception {
        // Neither a bare string nor an entry whose value is an array creates an ad or any signal.
        call("AdmobGodot.init ca-app-pub-1~2 \"not json\"");
        call("AdmobGodot.init ca-app-pub-1~2 {\"Inter\":[1]}");
        assertEquals("[]", recorded());
        call("AdmobGodot.show_ad Inter");
        // Inter was never made, so show_ad treats it as an unknown name and answers ad_ended.
        assertEquals("[ad_ended[Inter]]", recorded());
    }

    // Rule: unknown name
    @Test
    public void showOrHideOfAnUnknownNameEnds() throws Exception {
        initLoaded(INTER);
        // show_ad and hide_ad on an unknown name each give ad_ended; hiding a known interstitial
        // gives nothing.
        call("AdmobGodot.show_ad Nope");
        call("AdmobGodot.hide_ad Nope");
        call("AdmobGodot.hide_ad Inter");
        assertEquals("[ad_ended[Nope], ad_ended[Nope]]", recorded());
    }

    // Rule: show before load
    @Test
    public void showBeforeTheAdIsLoadedReportsLoadFail() throws Exception {
        // Without settling, show_ad runs before init finishes, so ad_load_fail precedes the init
        // and load signals.
        GameLauncher.call(godot, "AdmobGodot.init ca-app-pub-1~2 {" + INTER + "}");
        call("AdmobGodot.show_ad Inter");
        assertEquals("[ad_load_fail[Inter], mobile_ads_init_success[], " + loaded("Inter", 1) + "]", recorded());
    }
}
