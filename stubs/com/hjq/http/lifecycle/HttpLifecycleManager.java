// Stand-in for hjq EasyHttp (com.hjq.http, not served): tells whether a request's owner is still alive.
package com.hjq.http.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class HttpLifecycleManager {

    /**
     * True while the owner exists and its lifecycle has not reached DESTROYED.
     */
    public static boolean isLifecycleActive(LifecycleOwner lifecycleOwner) {
        return lifecycleOwner != null
                && lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
