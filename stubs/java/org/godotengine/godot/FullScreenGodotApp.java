package org.godotengine.godot;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

/**
 * Stand-in for the Godot engine's full-screen host activity: an empty view takes the place of the
 * render surface, and the engine object loads the plugins when the activity is created.
 */
public class FullScreenGodotApp extends ComponentActivity {
    private Godot godot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        godot = new Godot(this);
        try {
            godot.loadPlugins();
        } catch (Exception e) {
            throw new IllegalStateException("Could not load the Godot plugins", e);
        }
    }

    public Godot getGodot() {
        return godot;
    }

    @Override
    protected void onPause() {
        super.onPause();
        godot.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        godot.onResume();
    }
}
