/*
 * Asserts nothing; the printed output is the result: the device identifier, then per method the
 * value its Answer holds and each Intent the call started.
 */
package com.cymerex.ideasproject;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.flutter.plugin.common.MethodCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the app and plays the Dart side: sends each method in -Dcalls on the login channel. */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {
    @Test
    public void run() {
        // Sends Android log lines to stdout so they interleave with the printed results.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        System.out.println("identifier: " + MyApplication.identifier);
        String calls = System.getProperty("calls", "QQLogin,WXLogin,QQShare,WXShare,QQZoneShare,WXCircleShare");
        for (String method : calls.split(",")) {
            Answer answer = new Answer();
            activity.registrarFor("example").messenger().send(FlutterPluginLogin.CHANNEL, new MethodCall(method), answer);
            // QQLogin prints "no answer", because its reply waits for a QQ result this run never
            // delivers.
            System.out.println(method + " answered: " + answer.value);
            // Drains the queue so each method prints only the intents it started itself.
            for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println(method + " sent to " + intent.getPackage() + ": " + intent.getAction() + " " + intent.getExtras());
            }
        }
    }
}
