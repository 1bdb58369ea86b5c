package com.dralarix.aier.beidou;

import android.app.Application;

import app.util.AppContext;

/**
 * The application: sets up what the screens expect at process start.
 */
public class CleanApp extends Application {

    public static int initFlag;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.Holder.INSTANCE.context = this;
    }
}
