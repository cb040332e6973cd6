/*
 * Drives the login plugin as the Dart side would: each test starts a fresh MainActivity, sends
 * method names on the plugin channel and checks the Answer, the Intents sent to the QQ app, or log
 * lines. QQ's replies are played by feeding activity results back through MainActivity to the
 * static loginListener.
 */
package com.cymerex.ideasproject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.tauth.UiError;

import io.flutter.plugin.common.MethodCall;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FlutterPluginLoginTest {
    /**
     * Expected share link and image; they must match what the plugin puts in its share bundles.
     */
    private static final String URL = "http://www.share-site.example/home/index.html";
    private static final String IMAGE = "https://assets.example/launcher_icon.png";
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
    }

    /**
     * Returns the Answer itself rather than its value, since a QQ login reply arrives later, once
     * a result is fed back.
     */
    private Answer send(String method) {
        Answer answer = new Answer();
        activity.registrarFor("test").messenger().send(FlutterPluginLogin.CHANNEL, new MethodCall(method), answer);
        return answer;
    }

    private Object call(String method) {
        return send(method).value;
    }

    /**
     * Consumes the next started activity and checks it targets the QQ app with this action and the
     * configured app id.
     */
    private Intent sentToQQ(String action) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", intent.getPackage());
        assertEquals(action, intent.getAction());
        assertEquals("YOUR_QQ_APP_ID", intent.getStringExtra("appid"));
        return intent;
    }

    private static long logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(start)).count();
    }

    @Test
    public void qqLoginAnswersOnceWithQQsOutcome() {
        Answer answer = send("QQLogin");
        Intent login = sentToQQ("login");
        assertEquals("all", login.getStringExtra("scope"));
        // Login does not answer at once; the reply waits for QQ's result.
        assertEquals("no answer", answer.value);
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("response", "{\"openid\":\"o1\"}"));
        assertEquals("{\"openid\":\"o1\"}", answer.value);
        // A share result afterwards must not overwrite the finished login's answer.
        call("QQShare");
        shadowOf(activity).receiveResult(sentToQQ("shareToQQ"), Activity.RESULT_OK, new Intent().putExtra("response", "{\"ret\":0}"));
        assertEquals("{\"openid\":\"o1\"}", answer.value);
        answer = send("QQLogin");
        // A cancelled result yields the plugin's error code "cancel" with its message.
        shadowOf(activity).receiveResult(sentToQQ("login"), Activity.RESULT_CANCELED, null);
        assertEquals("cancel: QQ登录取消", answer.value);
        answer = send("QQLogin");
        // Errors are reported as code: message, here -6 and network, per Answer.error.
        FlutterPluginLogin.loginListener.onError(new UiError(-6, "network", null));
        assertEquals("-6: network", answer.value);
    }

    @Test
    public void qqShareSendsOneImageUrl() {
        assertEquals("QQ分享返回值", call("QQShare"));
        Intent intent = sentToQQ("shareToQQ");
        assertEquals(6, intent.getIntExtra("req_type", 0));
        assertEquals("校呦", intent.getStringExtra("title"));
        assertEquals("我们是专注学生社交的平台", intent.getStringExtra("summary"));
        assertEquals(URL, intent.getStringExtra("targetUrl"));
        assertEquals("校呦", intent.getStringExtra("appName"));
        assertEquals(IMAGE, intent.getStringExtra("imageUrl"));
    }

    @Test
    public void qqZoneShareSendsImageUrlList() {
        assertEquals("QQ空间分享返回值", call("QQZoneShare"));
        Intent intent = sentToQQ("shareToQzone");
        assertEquals(1, intent.getIntExtra("req_type", 0));
        // Qzone takes a list of image URLs, while QQ share takes one string.
        assertEquals(List.of(IMAGE), intent.getStringArrayListExtra("imageUrl"));
    }

    @Test
    public void weChatLoginAsksWeChatToSignIn() {
        assertEquals("微信登录返回值", call("WXLogin"));
        // WeChat login is checked through the one sendReq entry the WeChat SDK logs under its own
        // tag.
        assertEquals(1, logged("MicroMsg.SDK.WXApiImplV10", "sendReq"));
    }

    @Test
    public void weChatSharesHandTheirRequestsToWeChat() {
        assertEquals("微信分享返回值", call("WXShare"));
        assertEquals("微信朋友圈分享返回值", call("WXCircleShare"));
        // Counts accumulate within the test, so two shares give two entries.
        assertEquals(2, logged("MicroMsg.SDK.WXApiImplV10", "sendReq"));
    }

    @Test
    public void bmpToByteArrayGivesPngAndRecyclesOnlyWhenAsked() {
        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        byte[] png = FlutterPluginLogin.bmpToByteArray(bmp, false);
        // 0x89 P N G is the PNG file signature, so the bytes start a PNG stream.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        // false keeps the bitmap usable; true recycles it after encoding.
        assertFalse(bmp.isRecycled());
        FlutterPluginLogin.bmpToByteArray(bmp, true);
        assertTrue(bmp.isRecycled());
    }

    @Test
    public void loginListenerCompletesOnNonEmptyAnswersAndLogsErrors() throws Exception {
        // null and an empty JSON object are treated as no answer and log nothing; one key is
        // enough to log success.
        FlutterPluginLogin.loginListener.onComplete(null);
        FlutterPluginLogin.loginListener.onComplete(new JSONObject());
        assertEquals(0, logged("Flutter------", "QQ登录----"));
        FlutterPluginLogin.loginListener.onComplete(new JSONObject().put("ret", 0));
        assertEquals(1, logged("Flutter------", "QQ登录----"));
        FlutterPluginLogin.loginListener.onError(new UiError(-1, "x", null));
        assertEquals(1, logged("Flutter------", "QQ登录---失败-"));
    }
}
