/*
 * Supplies an android.provider.Settings instance through one getter.
 */
package app.dispatch;

import android.provider.Settings;

public interface SettingsProvider {
    Settings getSettings();
}
