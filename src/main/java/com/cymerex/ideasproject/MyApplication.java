/*
 * Stores the application itself and a looked-up device identifier in static fields at startup, so
 * other code can reach both.
 */
package com.cymerex.ideasproject;

import android.content.Context;

import identity.support.device.util.DeviceIdentifier;

import io.flutter.app.FlutterApplication;

public class MyApplication extends FlutterApplication {
    public static Context appContext;
    /**
     * Keeps this placeholder text until onCreate replaces it, so reads before startup finishes see
     * the placeholder.
     */
    public static String identifier="未获取到";

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        identifier=DeviceIdentifier.getIdentifier(this);
    }

}
