/*
 * Keeps a set of module names and a comma-separated registry string that starts with goog.exo.core
 * and grows once per new name.
 */
package app.listener;

import java.util.HashSet;

public final class ModuleRegistry {
    public static String registry;
    public static final HashSet<String> registeredModules;

    static {
        HashSet<String> hashSet = new HashSet<>();
        registeredModules = hashSet;
        registry = "goog.exo.core";
    }

    public static synchronized void register(String str) {
        synchronized (ModuleRegistry.class) {
            // HashSet.add is false for a name already present, so register("ui") twice yields
            // "goog.exo.core, ui" only once.
            if (registeredModules.add(str)) {
                String current = registry;
                int length = String.valueOf(current).length();
                StringBuilder sb = new StringBuilder(length + 2 + str.length());
                sb.append(current);
                sb.append(", ");
                sb.append(str);
                registry = sb.toString();
            }
        }
    }
}
