/*
 * Sends the Firebase plugin's crash calls and checks what Crashlytics recorded: log lines, a
 * custom key, the user id and exceptions. Counts are read before each test's calls and only the
 * entries after them are compared. Known exception names become their own classes, other text a
 * GodotException with that text, and a null message a NullPointerException.
 */
package com.syvora.game;

import static org.junit.Assert.assertEquals;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import crashlytics.CrashlyticsHolder;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/** The Firebase plugin's crash calls reach Crashlytics through GodotApp. */
public class CrashReportsTest extends GameTestBase {
    private final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    private List<Throwable> recordedSince(int from) {
        List<Throwable> all = crashlytics.getRecordedExceptions();
        return all.subList(from, all.size());
    }

    @Test
    public void firebaseCrashCallsReachCrashlyticsThroughGodotApp() throws Exception {
        // Earlier logs and exceptions are skipped by remembering the counts first.
        int logs = crashlytics.getLogs().size();
        int recorded = crashlytics.getRecordedExceptions().size();

        call("Firebase.log_custom_crashlytics_event match_started");
        call("Firebase.log_custom_crashlytics_event_message \"round 3 over\"");
        call("Firebase.log_custom_crashlytics_event_key_value crash_test_room room-42");
        call("Firebase.set_user_id crash-test-user-7");
        call("Firebase.log_custom_exception CARD_OWNER_MISMATCH");

        List<String> allLogs = crashlytics.getLogs();
        // Both the event call and the message call end up as log lines, in call order.
        assertEquals(Arrays.asList("match_started", "round 3 over"), allLogs.subList(logs, allLogs.size()));
        assertEquals("room-42", crashlytics.getCustomKeys().get("crash_test_room"));
        assertEquals("crash-test-user-7", crashlytics.getUserId());
        List<Throwable> exceptions = recordedSince(recorded);
        assertEquals(1, exceptions.size());
        // The name CARD_OWNER_MISMATCH is recorded as its own exception class, not as text.
        assertEquals(CardOwnerMismatchException.class, exceptions.get(0).getClass());
    }

    @Test
    public void customExceptionNamesMapToTheirClassesOtherTextToGodotExceptionAndNullToNpe() throws Exception {
        int recorded = crashlytics.getRecordedExceptions().size();

        for (String name : new String[] {"NETWORK_DISCONNECTION", "NETWORK_RECONNECTION",
                "TURN_PLAYER_INVALID_CARD", "CARD_OWNER_MISMATCH", "MATCH_CHANNEL_MISMATCH"}) {
            call("Firebase.log_custom_exception " + name);
        }
        // Text that is no known name is recorded as a GodotException carrying that text.
        call("Firebase.log_custom_exception \"dealer left early\"");
        // Called on the listener directly, since null cannot be passed through a plugin command.
        CrashlyticsHolder.listener.onCrashlyticsLogCustomException(null);

        List<Throwable> exceptions = recordedSince(recorded);
        assertEquals(Arrays.<Class<?>>asList(NetworkDisconnectionException.class, NetworkReconnectionException.class,
                        TurnPlayerInvalidCardException.class, CardOwnerMismatchException.class,
                        MatchChannelMismatchException.class, GodotException.class, NullPointerException.class),
                exceptions.stream().map(Object::getClass).collect(Collectors.toList()));
        // Index 5 is the GodotException from the free text.
        assertEquals("dealer left early", exceptions.get(5).getMessage());
    }
}
