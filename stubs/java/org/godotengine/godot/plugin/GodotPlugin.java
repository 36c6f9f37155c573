/*
 * Subclasses name themselves and declare signals; emitSignal passes a signal to the host Godot's
 * listeners when a declaration matches its name and argument types, else warns.
 */
package org.godotengine.godot.plugin;

import android.app.Activity;
import android.util.Log;

import java.util.Collections;
import java.util.Set;

import org.godotengine.godot.Godot;

/**
 * Stand-in for the Godot engine's Android plugin base class. A signal reaches the engine only when
 * the plugin registered it and its arguments match the declared types, as the engine checks.
 */
public abstract class GodotPlugin {
    private final Godot godot;

    public GodotPlugin(Godot godot) {
        this.godot = godot;
    }

    protected Godot getGodot() {
        return godot;
    }

    protected Activity getActivity() {
        return godot.getActivity();
    }

    public abstract String getPluginName();

    public Set<SignalInfo> getPluginSignals() {
        return Collections.emptySet();
    }

    protected void emitSignal(String signalName, Object... signalArgs) {
        for (SignalInfo info : getPluginSignals()) {
            if (info.getName().equals(signalName) && matches(info.getParamTypes(), signalArgs)) {
                godot.onSignal(getPluginName(), signalName, signalArgs);
                return;
            }
        }
        Log.w("GodotPlugin", "Dropped signal " + getPluginName() + "." + signalName
                + ": not registered, or its arguments do not match");
    }

    private static boolean matches(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (!types[i].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    public void onMainPause() {
    }

    public void onMainResume() {
    }
}
