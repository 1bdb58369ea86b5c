/*
 * Exposes an AdapterHolder through a single getter.
 */
package app.dispatch;

public interface HelperProvider {
    AdapterHolder getHelper();
}
