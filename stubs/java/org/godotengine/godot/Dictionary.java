package org.godotengine.godot;

import java.util.HashMap;

/** Stand-in for the Godot engine's Dictionary as Android plugins see it: a string-keyed map. */
public class Dictionary extends HashMap<String, Object> {
}
