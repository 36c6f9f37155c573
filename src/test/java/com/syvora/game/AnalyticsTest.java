/*
 * Checks that the Firebase plugin's analytics calls log events whose parameters are held as text.
 * Each test counts the logged events first, issues plugin calls, then formats only the events
 * after that count with eventsSince and compares them as strings.
 */
package com.syvora.game;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;

/** The Firebase plugin's analytics calls. */
public class AnalyticsTest extends GameTestBase {

    private int eventCount() {
        // Counting before the calls skips events already logged at app start.
        return FirebaseAnalytics.getInstance(activity).getLoggedEvents().size();
    }

    /** Each event logged since index from, as name{key=text value, ...}; a value not held as text reads null. */
    private List<String> eventsSince(int from) {
        List<Pair<String, Bundle>> all = FirebaseAnalytics.getInstance(activity).getLoggedEvents();
        List<String> events = new ArrayList<>();
        for (Pair<String, Bundle> event : all.subList(from, all.size())) {
            // A TreeMap sorts keys, so the comparison ignores Bundle order: round_end gives
            // bid_made, score, winner.
            TreeMap<String, String> params = new TreeMap<>();
            for (String key : event.second.keySet()) {
                // getString yields null for a value not held as a String, so a boolean or number
                // kept as its own type would read null here.
                params.put(key, event.second.getString(key));
            }
            events.add(event.first + params);
        }
        return events;
    }

    @Test
    public void analyticsCallsLogEventsWithTheirParametersAsText() throws Exception {
        int before = eventCount();

        call("Firebase.analytics_send_events_only level_start");
        call("Firebase.analytics_send_game_play_log round_end {\"winner\":\"p2\",\"bid_made\":true,\"score\":13}");
        // A plain value makes an event named after the call's first argument, with that name as
        // its one key.
        call("Firebase.send_custom_event coins 120");
        call("Firebase.send_custom_event shop_open {\"tab\":\"gems\",\"first_visit\":false}");

        assertEquals(Arrays.asList("level_start{}", "round_end{bid_made=true, score=13, winner=p2}",
                "coins{coins=120}", "shop_open{first_visit=false, tab=gems}"), eventsSince(before));
    }

    @Test
    public void blankNameOrEmptyDictionaryLogsNothing() throws Exception {
        int before = eventCount();

        // A name of only a space logs nothing, with or without parameters.
        call("Firebase.analytics_send_events_only \" \"");
        call("Firebase.analytics_send_game_play_log \" \" {\"winner\":\"p2\"}");
        // An empty dictionary logs nothing either, despite a valid name.
        call("Firebase.analytics_send_game_play_log round_end {}");

        assertEquals(Collections.emptyList(), eventsSince(before));
    }
}
