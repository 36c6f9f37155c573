/*
 * Checks the Utilities plugin's version, network, Wi-Fi, internet-probe and cutout answers against
 * device state set through GameLauncher's host lines. The probe is aimed by system properties at a
 * loopback port that a ServerSocket either holds open or has just released.
 */
package com.syvora.game;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;

public class UtilitiesTest extends GameTestBase {

    /**
     * The probe properties are JVM-wide, so they are cleared to keep a later test from inheriting
     * this test's port.
     */
    @After
    public void clearProbe() {
        System.clearProperty("utilities.probe.host");
        System.clearProperty("utilities.probe.port");
    }

    /** A host line of the start, then the main looper runs. */
    private void host(String line) throws Exception {
        GameLauncher.host(controller, line);
        GameLauncher.settle();
    }

    /** Points the probe at this machine's port and waits (bounded) for its answer. */
    private void probe(int port) throws Exception {
        System.setProperty("utilities.probe.host", "127.0.0.1");
        System.setProperty("utilities.probe.port", String.valueOf(port));
        call("Utilities.check_network_connectivity");
        // Stops at the first signal; each settle sleeps 15 × 20 ms, so 40 rounds cap the wait near
        // 12 s.
        for (int i = 0; i < 40 && signals.isEmpty(); i++) {
            GameLauncher.settle();
        }
    }

    @Test
    public void versionCodeAndName() throws Exception {
        assertEquals(56, call("Utilities.get_version_code"));
        assertEquals("1.5.1", call("Utilities.get_version_name"));
    }

    @Test
    public void networkWifiAndInternetAreOn() throws Exception {
        host("network wifi");
        host("wifi on");
        assertEquals(true, call("Utilities.is_network_on"));
        assertEquals(true, call("Utilities.is_wifi_on"));
        // Port 0 picks a free port, and the socket stays bound to loopback while probe waits, so
        // the probe's connection finds a listener.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            probe(server.getLocalPort());
        }
        assertEquals(Arrays.asList("internet_status[true]"), signals);
    }

    @Test
    public void noNetworkDisabledWifiAndClosedPortAreOff() throws Exception {
        host("network none");
        host("wifi off");
        assertEquals(false, call("Utilities.is_network_on"));
        assertEquals(false, call("Utilities.is_wifi_on"));
        int port;
        // The port is released before probing, so nothing listens on it and the probe reports
        // false.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = server.getLocalPort();
        }
        probe(port);
        assertEquals(Arrays.asList("internet_status[false]"), signals);
    }

    /** Each transport the plugin asks about counts, the last one asked (ethernet) too. */
    @Test
    public void cellularAndEthernetNetworksAreOn() throws Exception {
        // Each network line replaces the active network's capabilities, so the second answer
        // depends on ethernet alone.
        host("network cellular");
        assertEquals(true, call("Utilities.is_network_on"));
        host("network ethernet");
        assertEquals(true, call("Utilities.is_network_on"));
    }

    @Test
    public void paddingIsReadAndItsListenerReportsCutoutInsets() throws Exception {
        // Without a display cutout: zero padding, no notch.
        assertEquals("{bottom=0, left=0, right=0, top=0}",
                new TreeMap<>((Map<?, ?>) call("Utilities.get_padding")).toString());
        assertEquals(Collections.emptyMap(), call("Utilities.get_notch_details"));
        // A cutout from x 120 to 200 and 60 deep on the top edge gives top padding 60.
        host("cutout 120 0 200 60");
        assertEquals("{bottom=0, left=0, right=0, top=60}",
                new TreeMap<>((Map<?, ?>) call("Utilities.get_padding")).toString());
        // Registering emits nothing by itself; only the later cutout change does, with its new
        // depth 70 as the second argument.
        call("Utilities.register_padding_listener");
        host("cutout 100 0 220 70");
        assertEquals(Arrays.asList("padding_changed[0, 70, 0, 0]"), signals);
    }

    @Test
    public void notchIsReadAndItsListenerFiresBesideThePaddingListener() throws Exception {
        host("cutout 120 0 200 60");
        // From cutout 120 0 200 60: width 200 − 120 = 80, height 60, top x 120; gravity 48 is the
        // value of Gravity.TOP, the edge the cutout sits on.
        assertEquals("{gravity=48, notch_cutout_height=60, notch_cutout_width=80, notch_position_top_x=120}",
                new TreeMap<>((Map<?, ?>) call("Utilities.get_notch_details")).toString());
        call("Utilities.register_padding_listener");
        call("Utilities.register_notch_details_listener");
        host("cutout 100 0 220 70");
        // For cutout 100 0 220 70 the notch signal carries width 120, height 70, gravity 48 and x
        // 100, after the padding signal.
        assertEquals(Arrays.asList("padding_changed[0, 70, 0, 0]", "notch_position_changed[120, 70, 48, 100]"),
                signals);
    }
}
