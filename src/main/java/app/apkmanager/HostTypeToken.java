/*
 * Keeps an AppUninstallFragment host beside a base constructed with 1.
 */
package app.apkmanager;

public final class HostTypeToken extends com.google.common.reflect.j_2 {
    public AppUninstallFragment host;

    public HostTypeToken(AppUninstallFragment host) {
        super(1);
        this.host = host;
    }
}
