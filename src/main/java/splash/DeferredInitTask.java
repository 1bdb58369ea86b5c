/*
 * A stateless runnable that calls OaidHelper's init with the application context held by
 * AppContext, so it can be posted more than once.
 */
package splash;

import app.util.AppContext;
import app.util.OaidHelper;

/**
 * Posted shortly after the user agrees to the privacy terms. Asks for the device id once more:
 * the request made at consent may still be waiting for the system's answer, and the helper
 * returns at once when an id is already stored.
 */
public final class DeferredInitTask implements Runnable {
    public static final DeferredInitTask INSTANCE = new DeferredInitTask();

    @Override
    public void run() {
        // Uses the stored application context rather than any activity, so a delayed run does not
        // depend on a screen still being open.
        OaidHelper.Holder.INSTANCE.init(AppContext.Holder.INSTANCE.context);
    }
}
