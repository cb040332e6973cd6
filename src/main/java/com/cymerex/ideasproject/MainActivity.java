/*
 * Hosts the Flutter screen, registers the login plugin on its channel at creation, and passes QQ's
 * activity results to the plugin's shared login listener.
 */
package com.cymerex.ideasproject;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.Tencent;

import io.flutter.app.FlutterActivity;

public class MainActivity extends FlutterActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The channel handler must exist before the Dart side calls.
        FlutterPluginLogin.registerWith(registrarFor(FlutterPluginLogin.CHANNEL));
    }

    /** Hands QQ's answer to a login or share to the plugin's listener. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, FlutterPluginLogin.loginListener);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
