// Stand-in for QQ Connect's entry point: hands each request to the QQ app by an Intent. QQ's
// answer, its JSON under "response" or a cancel, reaches the listener through
// onActivityResultData. Nobody signs in to QQ on this device.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class Tencent {
    private static final int REQUEST = 1001;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Fixed false in this stub; the QQ Connect SDK reports whether the stored login session is
     * still valid.
     */
    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        Bundle params = new Bundle();
        params.putString("scope", scope);
        send(activity, "login", params);
    }

    /**
     * The qrcode flag is ignored here; the SDK uses it to allow QR-code login.
     */
    public void login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        login(activity, scope, listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        send(activity, "shareToQQ", params);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        send(activity, "shareToQzone", params);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        JSONObject response;
        try {
            response = new JSONObject(data.getStringExtra("response"));
        } catch (Exception e) {
            listener.onError(new UiError(-1, "bad response", String.valueOf(e)));
            return true;
        }
        listener.onComplete(response);
        return true;
    }

    private void send(Activity activity, String action, Bundle params) {
        activity.startActivityForResult(new Intent(action).setPackage("com.tencent.mobileqq")
                .putExtra("appid", appId).putExtras(params), REQUEST);
    }
}
