package com.syvora.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.InsetsSource;
import android.view.InsetsState;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.WindowInsets;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.godotengine.godot.Dictionary;
import org.godotengine.godot.Godot;
import org.godotengine.godot.plugin.GodotPlugin;
import org.godotengine.godot.plugin.UsedByGodot;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The start: plays the Godot engine's part under Robolectric, the Android host here. It launches
 * the app from its manifest, then reads one call a line from standard input ("Plugin.method
 * arg...", or a host line, see {@link #host}), calls each the way the engine calls a UsedByGodot
 * method, lets the main looper run, and prints each return value and each signal the engine hands
 * on.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
    private static final Map<String, Integer> TRANSPORTS = Map.of(
            "wifi", NetworkCapabilities.TRANSPORT_WIFI,
            "cellular", NetworkCapabilities.TRANSPORT_CELLULAR,
            "ethernet", NetworkCapabilities.TRANSPORT_ETHERNET);

    public static void main(String[] args) {
        Result result = new JUnitCore().run(GameLauncher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ActivityController<GodotApp> controller = launch();
        Godot godot = controller.get().getGodot();
        godot.addSignalListener((plugin, signal, signalArgs) ->
                System.out.println("signal " + plugin + "." + signal + " " + Arrays.toString(signalArgs)));
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (!host(controller, line)) {
                Object[] returned = call(godot, line);
                if (returned.length > 0) {
                    System.out.println("= " + returned[0]);
                }
            }
            settle();
        }
        controller.pause().stop().destroy();
    }

    /**
     * Installs the manifest's content providers (androidx.startup's starts ProcessLifecycleOwner)
     * and launches its launcher activity, as the host does.
     */
    static ActivityController<GodotApp> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo packageInfo = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : packageInfo.providers) {
            Robolectric.setupContentProvider(
                    Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends GodotApp> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(GodotApp.class);
        @SuppressWarnings("unchecked")
        ActivityController<GodotApp> controller =
                (ActivityController<GodotApp>) Robolectric.buildActivity(activityClass, intent);
        return controller.setup();
    }

    /** Runs the main looper, delayed work included, while other threads post to it. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            Thread.sleep(20);
        }
    }

    /**
     * A host line: "pause" and "resume" (the user leaves the app and comes back), or one that
     * changes the device's state the host holds: "network wifi|cellular|ethernet|none" (the active
     * network has that transport, with internet and validated; none: no active network),
     * "wifi on|off" (the Wi-Fi radio), "cutout LEFT TOP RIGHT BOTTOM" (a display cutout with that
     * bounding rect on the top edge, BOTTOM deep, in the root window insets, which are then applied
     * to the content view). Returns false for any other line.
     */
    static boolean host(ActivityController<GodotApp> controller, String line) {
        Activity activity = controller.get();
        String[] words = line.split(" +");
        switch (words[0]) {
            case "pause":
                controller.pause().stop();
                return true;
            case "resume":
                controller.restart().resume();
                return true;
            case "network":
                ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
                shadowOf(cm).setDefaultNetworkActive(!words[1].equals("none"));
                Network network = cm.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
                    shadowOf(caps).addTransportType(TRANSPORTS.get(words[1]));
                    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                    shadowOf(cm).setNetworkCapabilities(network, caps);
                }
                return true;
            case "wifi":
                WifiManager wifi = activity.getApplicationContext().getSystemService(WifiManager.class);
                shadowOf(wifi).setWifiState(words[1].equals("on")
                        ? WifiManager.WIFI_STATE_ENABLED : WifiManager.WIFI_STATE_DISABLED);
                return true;
            case "cutout":
                int bottom = Integer.parseInt(words[4]);
                View content = activity.findViewById(android.R.id.content);
                ViewRootImpl root = content.getViewRootImpl();
                InsetsState state = new InsetsState(root.getInsetsController().getState(), true);
                state.setDisplayCutout(new DisplayCutout(Insets.of(0, bottom, 0, 0), null, new Rect(
                        Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), bottom),
                        null, null));
                int type = WindowInsets.Type.displayCutout();
                state.getOrCreateSource(InsetsSource.createId(null, 0, type), type)
                        .setFrame(0, 0, state.getDisplayFrame().width(), bottom);
                root.getInsetsController().onStateChanged(state);
                content.requestApplyInsets();
                return true;
            default:
                return false;
        }
    }

    /**
     * Calls "Plugin.method arg..." by name, private methods too, with each text argument converted
     * to the parameter's type (a JSON object for a Dictionary). Returns the value in a one-element
     * array, or an empty one for a void method.
     */
    static Object[] call(Godot godot, String line) throws Exception {
        List<String> tokens = tokenize(line);
        String[] target = tokens.get(0).split("\\.", 2);
        GodotPlugin plugin = godot.getPlugin(target[0]);
        if (plugin == null || target.length < 2) {
            throw new IllegalArgumentException("No such plugin method: " + tokens.get(0));
        }
        List<String> args = tokens.subList(1, tokens.size());
        List<Method> candidates = new ArrayList<>();
        for (Method method : plugin.getClass().getDeclaredMethods()) {
            if (method.getName().equals(target[1]) && method.isAnnotationPresent(UsedByGodot.class)
                    && method.getParameterCount() == args.size()) {
                candidates.add(method);
            }
        }
        // An overload taking a Dictionary is tried before one taking plain text.
        candidates.sort(Comparator.comparingLong(method ->
                Arrays.stream(method.getParameterTypes()).filter(type -> type == String.class).count()));
        for (Method method : candidates) {
            Object[] values = convert(args, method.getParameterTypes());
            if (values != null) {
                method.setAccessible(true);
                Object result = method.invoke(plugin, values);
                return method.getReturnType() == void.class ? new Object[0] : new Object[] {result};
            }
        }
        throw new IllegalArgumentException("No UsedByGodot method fits: " + line);
    }

    private static Object[] convert(List<String> args, Class<?>[] types) {
        Object[] values = new Object[args.size()];
        try {
            for (int i = 0; i < values.length; i++) {
                String arg = args.get(i);
                Class<?> type = types[i];
                if (type == String.class) {
                    values[i] = arg;
                } else if (type == int.class || type == Integer.class) {
                    values[i] = Integer.parseInt(arg);
                } else if (type == long.class || type == Long.class) {
                    values[i] = Long.parseLong(arg);
                } else if (type == double.class || type == Double.class) {
                    values[i] = Double.parseDouble(arg);
                } else if (type == boolean.class || type == Boolean.class) {
                    if (!arg.equals("true") && !arg.equals("false")) {
                        return null;
                    }
                    values[i] = Boolean.parseBoolean(arg);
                } else if (type == Dictionary.class && arg.startsWith("{")) {
                    Dictionary dictionary = new Dictionary();
                    // A whole number arrives as a Long, as the engine hands on a script's int.
                    dictionary.putAll(new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                            .create().<Map<String, Object>>fromJson(
                            arg, new TypeToken<Map<String, Object>>() {}.getType()));
                    values[i] = dictionary;
                } else {
                    return null;
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        return values;
    }

    /** Splits on spaces, keeping a "quoted text" or a {JSON object} as one argument. */
    private static List<String> tokenize(String line) {
        List<String> tokens = new ArrayList<>();
        int i = 0;
        while (i < line.length()) {
            char c = line.charAt(i);
            if (c == ' ') {
                i++;
            } else if (c == '"') {
                int end = line.indexOf('"', i + 1);
                tokens.add(line.substring(i + 1, end));
                i = end + 1;
            } else if (c == '{') {
                int depth = 0;
                int end = i;
                do {
                    char d = line.charAt(end++);
                    depth += d == '{' ? 1 : d == '}' ? -1 : 0;
                } while (depth > 0);
                tokens.add(line.substring(i, end));
                i = end;
            } else {
                int end = line.indexOf(' ', i);
                end = end < 0 ? line.length() : end;
                tokens.add(line.substring(i, end));
                i = end;
            }
        }
        return tokens;
    }
}
