/*
 * Checks the FirebaseRemoteConfig plugin's fetch, activate and getter rules and their effect on
 * Crashlytics logs and performance collection. Tests serve a JSON template through a temp file
 * named by a system property, move the main looper's clock to absolute instants to test the fetch
 * interval, then compare the recorded signals and returned values.
 */
package com.syvora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.godotengine.godot.Dictionary;
import org.junit.After;
import org.junit.Test;

/** The FirebaseRemoteConfig plugin, its fetch rules and the performance toggle. */
public class RemoteConfigTest extends GameTestBase {
    /** Every successful fetch here happens at this instant of the test's clock. */
    private static final long FETCH_AT = 60_000;

    /**
     * The property is JVM-wide; clearing it keeps one test's template from being served in the
     * next.
     */
    @After
    public void stopServing() {
        System.clearProperty("remoteconfig.template");
    }

    private void serve(String json) throws Exception {
        // Each call makes a new file, so a later serve changes what the next fetch reads;
        // deleteOnExit removes each file when the JVM ends.
        Path file = Files.createTempFile("rc-template", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("remoteconfig.template", file.toString());
    }

    private void clockAt(long millis) {
        // Idles by the gap to an absolute elapsedRealtime, running tasks that fall due: at 1,000
        // ms, clockAt(60_000) idles 59,000 ms. Callers only move forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis - SystemClock.elapsedRealtime()));
    }

    @Test
    public void fetchActivateAndGettersServeActiveValuesElseDefaults() throws Exception {
        // A snapshot of the log, so only the entries added during this test are compared at the
        // end.
        List<String> logs = FirebaseCrashlytics.getInstance().getLogs();
        call("FirebaseRemoteConfig.init");
        // The whole number 4 arrives in the Dictionary as a Long, yet get_int later returns it as
        // the Integer 4.
        call("FirebaseRemoteConfig.set_default_config {\"rc_job_fallback\":\"from defaults\",\"rc_job_players\":4}");
        clockAt(FETCH_AT);
        serve("{\"rc_job_text\":\"from server\",\"rc_job_flag\":true,\"rc_job_count\":7,\"rc_job_ratio\":0.25}");

        call("FirebaseRemoteConfig.fetch");
        call("FirebaseRemoteConfig.fetch_immediately");
        call("FirebaseRemoteConfig.activate");

        assertEquals(Arrays.asList("fetched[]", "immediate_fetch[true]", "activated[true]"), signals);
        assertEquals("from server", call("FirebaseRemoteConfig.get_string rc_job_text"));
        assertEquals(true, call("FirebaseRemoteConfig.get_boolean rc_job_flag"));
        assertEquals(7, call("FirebaseRemoteConfig.get_int rc_job_count"));
        // assertEquals(Object, Object) boxes 0.25f as a Float, so get_double must hand back a
        // Float, not a Double.
        assertEquals(0.25f, call("FirebaseRemoteConfig.get_double rc_job_ratio"));
        // Keys absent from the server template fall back to set_default_config's values.
        assertEquals("from defaults", call("FirebaseRemoteConfig.get_string rc_job_fallback"));
        assertEquals(4, call("FirebaseRemoteConfig.get_int rc_job_players"));
        // the activation reaches Crashlytics through RcLogManager's listener, GodotApp
        List<String> after = FirebaseCrashlytics.getInstance().getLogs();
        assertEquals(Collections.singletonList("rc_activation_status : true"), after.subList(logs.size(), after.size()));
    }

    @Test
    public void activatedPerfFlagTogglesPerformanceCollection() throws Exception {
        FirebasePerformance perf = FirebaseApp.getInstance().get(FirebasePerformance.class);
        clockAt(FETCH_AT);

        serve("{\"firebase_perf_enable\":false}");
        // Both fetch_immediately calls run at the same instant, yet the second reads the new
        // template, so an immediate fetch is not held to the hour.
        call("FirebaseRemoteConfig.fetch_immediately");
        call("FirebaseRemoteConfig.activate");
        assertFalse(perf.isPerformanceCollectionEnabled());

        serve("{\"firebase_perf_enable\":true}");
        call("FirebaseRemoteConfig.fetch_immediately");
        call("FirebaseRemoteConfig.activate");
        assertTrue(perf.isPerformanceCollectionEnabled());
    }

    @Test
    public void fetchWithinTheHourServesTheCacheAndFailedFetchesBringNothingNew() throws Exception {
        call("FirebaseRemoteConfig.init");
        clockAt(FETCH_AT);
        serve("{\"rc_interval\":\"first\"}");
        call("FirebaseRemoteConfig.fetch_immediately");
        call("FirebaseRemoteConfig.activate");

        serve("{\"rc_interval\":\"second\"}");
        // 3,599,000 ms is one second short of an hour after the first fetch, so fetch still serves
        // the cache: fetched[] then activated[false], and the value stays first.
        clockAt(FETCH_AT + 3_599_000);
        call("FirebaseRemoteConfig.fetch");
        call("FirebaseRemoteConfig.activate");
        assertEquals("first", call("FirebaseRemoteConfig.get_string rc_interval"));

        // an hour after the last fetch the server is asked again; with no template that fails
        System.clearProperty("remoteconfig.template");
        clockAt(FETCH_AT + 3_600_000);
        // Of these three calls the failing fetch emits nothing, while the failing immediate fetch
        // reports immediate_fetch[false] and the activate after it false.
        call("FirebaseRemoteConfig.fetch");
        call("FirebaseRemoteConfig.fetch_immediately");
        call("FirebaseRemoteConfig.activate");

        assertEquals(Arrays.asList("immediate_fetch[true]", "activated[true]", "fetched[]", "activated[false]",
                "immediate_fetch[false]", "activated[false]"), signals);
        assertEquals("first", call("FirebaseRemoteConfig.get_string rc_interval"));
    }

    @Test
    public void gettersPreferActiveValueThenDefaultThenZeroAndGetIntKeepsLow32Bits() throws Exception {
        call("FirebaseRemoteConfig.set_default_config {\"rc_rule_both\":\"default\"}");
        clockAt(FETCH_AT);
        // 4294967297 is 2^32 + 1, so keeping the low 32 bits makes get_int return 1.
        serve("{\"rc_rule_both\":\"server\",\"rc_rule_big\":4294967297}");
        call("FirebaseRemoteConfig.fetch_immediately");
        call("FirebaseRemoteConfig.activate");

        assertEquals("server", call("FirebaseRemoteConfig.get_string rc_rule_both"));
        assertEquals(1, call("FirebaseRemoteConfig.get_int rc_rule_big"));
        // A key neither served nor defaulted yields the zero value of each getter's type.
        assertEquals("", call("FirebaseRemoteConfig.get_string rc_rule_missing"));
        assertEquals(false, call("FirebaseRemoteConfig.get_boolean rc_rule_missing"));
        assertEquals(0, call("FirebaseRemoteConfig.get_int rc_rule_missing"));
        assertEquals(0.0f, call("FirebaseRemoteConfig.get_double rc_rule_missing"));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void nullOrNonTextKeyedDefaultsSetNothing() throws Exception {
        call("FirebaseRemoteConfig.set_default_config {\"rc_keep\":\"kept\"}");
        // The concrete plugin is called directly because a text line can only build a string-keyed
        // Dictionary, never a null or an Integer key.
        np.com.teslatech.firebaseremoteconfig.FirebaseRemoteConfig plugin =
                (np.com.teslatech.firebaseremoteconfig.FirebaseRemoteConfig) godot.getPlugin("FirebaseRemoteConfig");
        Dictionary mixedKeys = new Dictionary();
        mixedKeys.put("rc_added", "new");
        ((Map) mixedKeys).put(7, "seven");

        plugin.set_default_config(null);
        plugin.set_default_config(mixedKeys);

        assertEquals("kept", call("FirebaseRemoteConfig.get_string rc_keep"));
        // rc_added reads empty, so the dictionary with one non-text key is dropped whole, and kept
        // shows neither call cleared the earlier defaults.
        assertEquals("", call("FirebaseRemoteConfig.get_string rc_added"));
    }
}
