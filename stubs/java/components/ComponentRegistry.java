/** Stand-in for the Firebase component registry: one process-wide registry holding a PerformanceMonitoring. */
package components;

import java.util.HashMap;
import java.util.Map;

import performance.PerformanceMonitoring;

public class ComponentRegistry {
    private static final ComponentRegistry INSTANCE = new ComponentRegistry();

    private final Map<Class<?>, Object> components = new HashMap<>();

    private ComponentRegistry() {
        components.put(PerformanceMonitoring.class, new PerformanceMonitoring());
    }

    public static ComponentRegistry getInstance() {
        return INSTANCE;
    }

    /** The registered component of that type, or null when none is registered. */
    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
