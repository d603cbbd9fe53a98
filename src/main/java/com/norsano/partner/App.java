package com.norsano.partner;

import android.app.Application;

import com.norsano.partner.common.Utils;

/**
 * Starts with the app's process, before any screen, service or receiver, and sets up the
 * app-wide context and log that the shared helpers use.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.upLog(this);
    }
}
