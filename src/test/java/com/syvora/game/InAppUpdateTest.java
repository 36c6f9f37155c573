/*
 * Drives the InAppUpdate plugin through GameTestBase and checks the exact signals it hands on.
 * Tests steer it with JVM system properties (available version, allowed update types, review error
 * code) set before the calls they affect.
 */
package com.syvora.game;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import plugin.UpdateStatus;

public class InAppUpdateTest extends GameTestBase {
    private static final String AVAILABLE = "inappupdate.available_version";
    private static final String TYPES = "inappupdate.allowed_types";
    private static final String REVIEW_ERROR = "inappreview.error_code";

    /**
     * System properties are JVM-wide, so a value left set would leak into the next test.
     */
    @After
    public void clearSettings() {
        System.clearProperty(AVAILABLE);
        System.clearProperty(TYPES);
        System.clearProperty(REVIEW_ERROR);
    }

    /**
     * Same format GameTestBase records, the name plus Arrays.toString of the arguments, here the
     * status ordinal alone.
     */
    private static String update(UpdateStatus status) {
        return "in_app_update[" + status.ordinal() + "]";
    }

    @Test
    public void updateIsCheckedDownloadedAndInstalled() throws Exception {
        // With nothing set, the check reports CHECKING then NOT_AVAILABLE; with 57 set it reports
        // AVAILABLE, and after the download a check reports DOWNLOADED.
        call("InAppUpdate.check_update");
        System.setProperty(AVAILABLE, "57");
        call("InAppUpdate.check_update");
        assertEquals(false, call("InAppUpdate.is_update_downloading"));
        call("InAppUpdate.start_update");
        call("InAppUpdate.check_update");
        call("InAppUpdate.install_update");
        assertEquals(Arrays.asList(
                update(UpdateStatus.UPDATE_CHECKING), update(UpdateStatus.UPDATE_NOT_AVAILABLE),
                update(UpdateStatus.UPDATE_CHECKING), update(UpdateStatus.UPDATE_AVAILABLE),
                update(UpdateStatus.UPDATE_DOWNLOADING), update(UpdateStatus.UPDATE_DOWNLOADED),
                update(UpdateStatus.UPDATE_CHECKING), update(UpdateStatus.UPDATE_DOWNLOADED),
                update(UpdateStatus.UPDATE_INSTALLING), update(UpdateStatus.UPDATE_INSTALLED)), signals);
    }

    /** The game asks while the download runs, on the DOWNLOADING signal. */
    @Test
    public void isUpdateDownloadingIsTrueWhileTheDownloadRuns() throws Exception {
        System.setProperty(AVAILABLE, "57");
        Object[] answer = new Object[1];
        // This listener is added after the base's recorder, so signals keeps every entry; the
        // one-slot array carries out the value read during DOWNLOADING.
        godot.addSignalListener((plugin, signal, args) -> {
            if (update(UpdateStatus.UPDATE_DOWNLOADING).equals(signal + Arrays.toString(args))) {
                try {
                    // GameLauncher.call is used rather than call(), so no settle runs nested
                    // inside the signal callback.
                    answer[0] = GameLauncher.call(godot, "InAppUpdate.is_update_downloading")[0];
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
        call("InAppUpdate.start_update");
        assertEquals(Arrays.asList(update(UpdateStatus.UPDATE_DOWNLOADING), update(UpdateStatus.UPDATE_DOWNLOADED)), signals);
        assertEquals(true, answer[0]);
        assertEquals(false, call("InAppUpdate.is_update_downloading"));
    }

    @Test
    public void immediateOnlyUpdateAndInstallBeforeDownloadEmitNothingMore() throws Exception {
        System.setProperty(AVAILABLE, "57");
        // Installing before any download emits nothing, even with a version available.
        call("InAppUpdate.install_update");
        assertEquals(Arrays.asList(), signals);
        // Limited to immediate updates, the check stops after CHECKING and start_update emits
        // nothing.
        System.setProperty(TYPES, "immediate");
        call("InAppUpdate.check_update");
        call("InAppUpdate.start_update");
        assertEquals(Arrays.asList(update(UpdateStatus.UPDATE_CHECKING)), signals);
    }

    @Test
    public void afterInstalledALaterFlowReportsNothing() throws Exception {
        System.setProperty(AVAILABLE, "57");
        call("InAppUpdate.start_update");
        call("InAppUpdate.install_update");
        // Only signals after the install are compared: version 58 is still reported AVAILABLE, but
        // start_update emits nothing.
        signals.clear();
        System.setProperty(AVAILABLE, "58");
        call("InAppUpdate.check_update");
        call("InAppUpdate.start_update");
        assertEquals(Arrays.asList(update(UpdateStatus.UPDATE_CHECKING), update(UpdateStatus.UPDATE_AVAILABLE)), signals);
    }

    @Test
    public void reviewCompletes() throws Exception {
        call("InAppUpdate.launch_in_app_review");
        assertEquals(Arrays.asList("in_app_review_complete[]"), signals);
    }

    @Test
    public void reviewFailureCarriesTheErrorCode() throws Exception {
        // The code comes back as the failure signal's single argument.
        System.setProperty(REVIEW_ERROR, "-100");
        call("InAppUpdate.launch_in_app_review");
        assertEquals(Arrays.asList("in_app_review_failed[-100]"), signals);
    }
}
