package com.cymerex.ideasproject;

import android.os.Bundle;

import io.flutter.app.FlutterActivity;

public class MainActivity extends FlutterActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterPluginLogin.registerWith(registrarFor(FlutterPluginLogin.CHANNEL));
    }
}
