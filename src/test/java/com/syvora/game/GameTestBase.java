package com.syvora.game;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.godotengine.godot.Godot;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches the app as the start does and records each signal the engine hands on, written as
 * "name[arg, ...]".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<GodotApp> controller;
    protected GodotApp activity;
    protected Godot godot;
    protected final List<String> signals = new CopyOnWriteArrayList<>();

    /**
     * Each test's application stands for a new process: androidx.startup would otherwise keep the
     * first test's AppInitializer, and ProcessLifecycleOwner would stay attached to that first
     * application.
     */
    @Before
    public void launchApp() throws Exception {
        Field startup = AppInitializer.class.getDeclaredField("sInstance");
        startup.setAccessible(true);
        startup.set(null, null);
        controller = GameLauncher.launch();
        activity = controller.get();
        godot = activity.getGodot();
        godot.addSignalListener((plugin, signal, args) -> signals.add(signal + Arrays.toString(args)));
        GameLauncher.settle();
    }

    /**
     * Closes the activity and lets ProcessLifecycleOwner, a process-wide singleton, see the stop,
     * so the next test's start reaches only its own MainApplication.
     */
    @After
    public void closeApp() throws Exception {
        controller.pause().stop().destroy();
        GameLauncher.settle();
        ProcessLifecycleOwner.get().getLifecycle()
                .removeObserver((MainApplication) RuntimeEnvironment.getApplication());
    }

    /** Calls "Plugin.method arg..." as the engine does, then lets the main looper run. */
    protected Object call(String line) throws Exception {
        Object[] returned = GameLauncher.call(godot, line);
        GameLauncher.settle();
        return returned.length > 0 ? returned[0] : null;
    }
}
