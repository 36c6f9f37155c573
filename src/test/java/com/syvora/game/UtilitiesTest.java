package com.syvora.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkCapabilities;

public class UtilitiesTest extends GameTestBase {

    @After
    public void clearProbe() {
        System.clearProperty("utilities.probe.host");
        System.clearProperty("utilities.probe.port");
    }

    /** Makes the active network carry the transport and INTERNET, VALIDATED only if asked. */
    private void activeNetwork(int transport, boolean validated) {
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (validated) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private void wifi(boolean enabled) {
        WifiManager wifi = activity.getApplicationContext().getSystemService(WifiManager.class);
        shadowOf(wifi).setWifiState(enabled ? WifiManager.WIFI_STATE_ENABLED : WifiManager.WIFI_STATE_DISABLED);
    }

    /** Points the probe at this machine's port and waits (bounded) for its answer. */
    private void probe(int port) throws Exception {
        System.setProperty("utilities.probe.host", "127.0.0.1");
        System.setProperty("utilities.probe.port", String.valueOf(port));
        call("Utilities.check_network_connectivity");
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
        activeNetwork(NetworkCapabilities.TRANSPORT_WIFI, true);
        wifi(true);
        assertEquals(true, call("Utilities.is_network_on"));
        assertEquals(true, call("Utilities.is_wifi_on"));
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            probe(server.getLocalPort());
        }
        assertEquals(Arrays.asList("internet_status[true]"), signals);
    }

    @Test
    public void unvalidatedNetworkDisabledWifiAndClosedPortAreOff() throws Exception {
        activeNetwork(NetworkCapabilities.TRANSPORT_WIFI, false);
        wifi(false);
        assertEquals(false, call("Utilities.is_network_on"));
        assertEquals(false, call("Utilities.is_wifi_on"));
        int port;
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = server.getLocalPort();
        }
        probe(port);
        assertEquals(Arrays.asList("internet_status[false]"), signals);
    }

    private static WindowInsets cutoutInsets() {
        return new WindowInsets.Builder()
                .setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(400, 0, 680, 80), null, null))
                .setInsets(WindowInsets.Type.displayCutout(), Insets.of(0, 80, 0, 0))
                .build();
    }

    @Test
    public void paddingIsReadAndItsListenerReportsCutoutInsets() throws Exception {
        // Robolectric's root insets carry no display cutout: zero padding, no notch.
        assertEquals("{bottom=0, left=0, right=0, top=0}",
                new TreeMap<>((Map<?, ?>) call("Utilities.get_padding")).toString());
        assertEquals(Collections.emptyMap(), call("Utilities.get_notch_details"));
        call("Utilities.register_padding_listener");
        activity.findViewById(android.R.id.content).dispatchApplyWindowInsets(cutoutInsets());
        GameLauncher.settle();
        assertEquals(Arrays.asList("padding_changed[0, 80, 0, 0]"), signals);
    }

    @Test
    public void notchListenerReplacesThePaddingListener() throws Exception {
        call("Utilities.register_padding_listener");
        call("Utilities.register_notch_details_listener");
        View content = activity.findViewById(android.R.id.content);
        content.dispatchApplyWindowInsets(cutoutInsets());
        GameLauncher.settle();
        assertEquals(Arrays.asList("notch_position_changed[280, 80, 48, 400]"), signals);
    }
}
