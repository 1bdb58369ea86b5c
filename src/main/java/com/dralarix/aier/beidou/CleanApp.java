/*
 * Application subclass that records itself as the shared app context, then posts the start-up work
 * to the UI thread.
 */
package com.dralarix.aier.beidou;

import android.app.Application;

import app.task.SwitchRunnable;
import app.util.AppContext;

import thread.ThreadUtils;

/**
 * The application: sets up what the screens expect at process start.
 */
public class CleanApp extends Application {

    public static int initFlag;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set first, so anything that reads AppContext finds a context. That includes
        // EasyHelper's init callback when it saves the user id.
        AppContext.Holder.INSTANCE.context = this;
        // The network layer is set up at once, before the first screen can send a request.
        ThreadUtils.runOnUiThread(new SwitchRunnable(this, 4));
    }
}
