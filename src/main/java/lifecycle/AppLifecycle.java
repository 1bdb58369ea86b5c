/*
 * A single process-wide owner whose lifecycle is set to RESUMED at construction and never moved
 * again by this class.
 */
package lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The owner of requests bound to no screen: it lives as long as the process.
 */
public final class AppLifecycle implements LifecycleOwner {

    public static final AppLifecycle INSTANCE = new AppLifecycle();

    /**
     * createUnsafe skips the main-thread check, so the state can be set from the class initializer
     * on any thread.
     */
    private final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);

    private AppLifecycle() {
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
