/*
 * Checks what a started app has in place: the activity's theme and transparent status bar, exactly
 * five named Godot plugins, the crash and performance listener slots filled, and a process
 * lifecycle at least STARTED.
 */
package com.syvora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.graphics.Color;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import crashlytics.CrashlyticsHolder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import rclog.RcLogManager;

public class AppStartTest extends GameTestBase {

    @Test
    public void startOpensGodotAppWithItsThemeAndPluginsAndWiresTheListeners() throws Exception {
        ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
        // The manifest theme must match the resource id and carry the name GodotAppMainTheme.
        assertEquals(ResourceIds.style.GodotAppMainTheme, info.getThemeResource());
        assertEquals("GodotAppMainTheme",
                activity.getResources().getResourceEntryName(ResourceIds.style.GodotAppMainTheme));
        // edge to edge: the system bars are drawn over by the content
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());

        for (String name : new String[] {"AdmobGodot", "Firebase", "FirebaseRemoteConfig", "InAppUpdate", "Utilities"}) {
            assertNotNull(name, godot.getPlugin(name));
        }
        // Exactly five: no plugin beyond the named ones is registered.
        assertEquals(5, godot.getPlugins().size());

        // The activity fills both crash-report slots, while the application fills the performance
        // slot.
        assertSame(activity, CrashlyticsHolder.listener);
        assertSame(activity, RcLogManager.Companion.getInstance().getCrashlyticsListener());
        assertSame(RuntimeEnvironment.getApplication(), RcLogManager.Companion.getInstance().getPerfListener());
        assertTrue(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
    }
}
