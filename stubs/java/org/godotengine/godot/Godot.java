package org.godotengine.godot;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.godotengine.godot.plugin.GodotPlugin;

/**
 * Stand-in for the Godot engine's host object: no renderer or scripts, only the plugin side. It
 * creates each plugin named by an application meta-data entry "org.godotengine.plugin.v2.<Name>"
 * (value: a class with a (Godot) constructor), forwards pause and resume, and hands each signal
 * the plugins emit on to its listeners, as the engine hands them to game scripts.
 */
public class Godot {
    public interface SignalListener {
        void onSignal(String pluginName, String signalName, Object[] signalArgs);
    }

    private static final String TAG = "Godot";
    private static final String PLUGIN_PREFIX = "org.godotengine.plugin.v2.";

    private final Activity activity;
    private final Map<String, GodotPlugin> plugins = new LinkedHashMap<>();
    private final List<SignalListener> signalListeners = new CopyOnWriteArrayList<>();

    public Godot(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void runOnUiThread(Runnable action) {
        activity.runOnUiThread(action);
    }

    void loadPlugins() throws PackageManager.NameNotFoundException, ReflectiveOperationException {
        ApplicationInfo info = activity.getPackageManager()
                .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        Bundle metaData = info.metaData == null ? new Bundle() : info.metaData;
        for (String key : metaData.keySet()) {
            if (key.startsWith(PLUGIN_PREFIX)) {
                GodotPlugin plugin = (GodotPlugin) Class.forName(metaData.getString(key))
                        .getConstructor(Godot.class).newInstance(this);
                plugins.put(plugin.getPluginName(), plugin);
                Log.d(TAG, "Loaded plugin " + plugin.getPluginName());
            }
        }
    }

    public GodotPlugin getPlugin(String pluginName) {
        return plugins.get(pluginName);
    }

    public Collection<GodotPlugin> getPlugins() {
        return plugins.values();
    }

    public void addSignalListener(SignalListener listener) {
        signalListeners.add(listener);
    }

    public void onSignal(String pluginName, String signalName, Object[] signalArgs) {
        for (SignalListener listener : signalListeners) {
            listener.onSignal(pluginName, signalName, signalArgs);
        }
    }

    void onPause() {
        for (GodotPlugin plugin : plugins.values()) {
            plugin.onMainPause();
        }
    }

    void onResume() {
        for (GodotPlugin plugin : plugins.values()) {
            plugin.onMainResume();
        }
    }
}
