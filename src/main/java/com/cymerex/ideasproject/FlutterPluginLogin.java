/*
 * Starts QQ and WeChat login and share requests on the host activity in response to named calls on
 * one Flutter method channel. registerWith builds the channel and a single handler, and the
 * handler's constructor registers the WeChat API before any call can arrive. Only QQLogin answers
 * Flutter later: its Result is stored and completed by the shared QQ listener. WXLogin and every
 * share call reply at once with a fixed string rather than the SDK outcome. The QQ client is
 * created again on each QQ call and kept in a static field.
 */
package com.cymerex.ideasproject;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Bridges the Flutter channel to the QQ (Tencent) and WeChat SDKs for login and sharing.
 */
public class FlutterPluginLogin implements MethodChannel.MethodCallHandler {
    /**
     * The Dart side must open a MethodChannel with exactly this name, or its calls never reach
     * onMethodCall.
     */
    public static String CHANNEL = "com.cymerex.ideasproject.login/plugin";
    /**
     * Static and replaced by Tencent.createInstance on every QQLogin, QQShare and QQZoneShare
     * call.
     */
    public static Tencent mTencent;
    static MethodChannel channel;
    private Activity activity;
    private IWXAPI api;
    private static final String wx_App_Id = "YOUR_WX_APP_ID";
   /**
    * Static, so each new instance's constructor replaces the listener that later QQ calls pass to
    * the SDK.
    */
   static IUiListener loginListener;
    // The pending QQLogin call, answered once by loginListener with the login's outcome.
    private MethodChannel.Result loginResult;

    /**
     * Fills api, which WXLogin and both WeChat shares call sendReq on, so it runs in the
     * constructor before the handler is set on the channel.
     */
    private void regToWx(){
        api = WXAPIFactory.createWXAPI(activity, wx_App_Id, true);
        api.registerApp(wx_App_Id);
    }

    public FlutterPluginLogin(Activity activity) {
        this.activity = activity;
        regToWx();
        // Used as the callback for login and for both QQ share calls, so share results also reach
        // doComplete and log the login message; only a pending QQLogin call is answered.
        loginListener = new BaseUiListener() {
            @Override
            protected void doComplete(JSONObject values) {
                Log.e("Flutter------", "QQ登录----");
                // Null when the callback follows a share with no login waiting, or when the login
                // was already answered; clearing it keeps one Result from getting two replies.
                if (loginResult != null) {
                    loginResult.success(values.toString());
                    loginResult = null;
                }
            }

            @Override
            public void onError(UiError e) {
                super.onError(e);
                Log.e("Flutter------", "QQ登录---失败-" + e);
                if (loginResult != null) {
                    loginResult.error(String.valueOf(e.errorCode), e.errorMessage, e.errorDetail);
                    loginResult = null;
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (loginResult != null) {
                    loginResult.error("cancel", "QQ登录取消", null);
                    loginResult = null;
                }
            }
        };
    }

    /**
     * Each call creates a new channel and handler bound to the registrar's current activity,
     * overwriting the static channel.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        channel = new MethodChannel(registrar.messenger(), CHANNEL);
        FlutterPluginLogin instance = new FlutterPluginLogin(registrar.activity());
        channel.setMethodCallHandler(instance);
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if (methodCall.method.equals("QQLogin")) {
            Log.e("Flutter------", "QQ登录");
            String qqAppId = "YOUR_QQ_APP_ID";
            mTencent = Tencent.createInstance(qqAppId, activity);
            if (!mTencent.isSessionValid()) {
                mTencent.login(activity, "all", loginListener);
            } else {
                mTencent.login(activity, "all", loginListener, true);
            }
            // Answered by loginListener once QQ returns the login outcome.
            loginResult = result;
            Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
        } else if (methodCall.method.equals("WXLogin")) {
            Log.e("Flutter------", "微信登录");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            api.sendReq(req);
            // Replies immediately; nothing in this class receives WeChat's authorization response,
            // so Flutter gets only this fixed string.
            result.success("微信登录返回值");
        } else if (methodCall.method.equals("QQShare")){
            shareToQQ();
            result.success("QQ分享返回值");
        }else if (methodCall.method.equals("WXShare")){
            shareToWeChat();
            result.success("微信分享返回值");
        }else if (methodCall.method.equals("QQZoneShare")){
            shareToQzone();
            result.success("QQ空间分享返回值");
        }else if (methodCall.method.equals("WXCircleShare")){
            shareToWeChatCircle();
            result.success("微信朋友圈分享返回值");
        }

    }
    /**
     * Sends a webpage link with a 50x50 launcher-icon thumbnail to a WeChat chat, using scene
     * WXSceneSession.
     */
    private void shareToWeChat(){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://www.share-site.example/home/index.html";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "校呦";
        msg.description = "我们是专注学生社交的网站";
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        // The scaled copy lets the full-size decode be recycled right away; the thumbnail itself
        // is recycled inside bmpToByteArray after encoding.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 50, 50, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "家啊的空间法兰克";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // 调用api接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * 将图片转换成byte[]
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality argument of 100 here.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Safe to free only now, because the encoded pixels are already in output.
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream does nothing, and the bytes were copied out just
            // before.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Builds the same message as shareToWeChat; only the scene differs, WXSceneTimeline instead of
     * WXSceneSession.
     */
    private void shareToWeChatCircle(){

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://www.share-site.example/home/index.html";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "校呦";
        msg.description = "我们是专注学生社交的网站";
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 50, 50, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "家啊的空间法兰克";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
    /**
     * Uses the key names the QQ SDK reads for a link share, with one image URL as a string. The
     * outcome goes to loginListener, which answers a still-pending QQLogin if there is one and
     * otherwise only logs.
     */
    private void shareToQQ(){
        String qqAppId = "YOUR_QQ_APP_ID";
        mTencent = Tencent.createInstance(qqAppId, activity);
        Bundle params = new Bundle();
        params.putInt("req_type", 6);
        params.putString("title", "校呦");
        params.putString("summary",  "我们是专注学生社交的平台");
        params.putString("imageUrl", "https://assets.example/launcher_icon.png");
        params.putString("targetUrl",  "http://www.share-site.example/home/index.html");
        params.putString("appName",  "校呦");
        mTencent.shareToQQ(activity, params, loginListener);
    }
    /**
     * Unlike shareToQQ, "imageUrl" holds a list of URLs here and there is no appName.
     */
    private void shareToQzone(){
        String qqAppId = "YOUR_QQ_APP_ID";
        mTencent = Tencent.createInstance(qqAppId, activity);
        final ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add("https://assets.example/launcher_icon.png");
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "校呦");
        params.putString("summary", "我们是专注学生社交的平台");
        params.putString("targetUrl", "http://www.share-site.example/home/index.html");
        params.putStringArrayList("imageUrl", imageUrls);
        mTencent.shareToQzone(activity, params, loginListener);
    }


    //回调方法
    class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            // Null and empty-object responses stop here, so doComplete receives only a non-empty
            // JSONObject and such responses leave a pending login unanswered.
            if (null != jsonResponse && jsonResponse.length() == 0) {
                return;
            }
            doComplete(jsonResponse);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    }

}
