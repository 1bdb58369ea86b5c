package app.dispatch;

import a7.Settings;

/**
 * Supplies the Settings instance returned by getSettings to callers.
 */
public interface SettingsProvider {
    Settings getSettings();
}
