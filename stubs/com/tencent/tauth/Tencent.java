// Stand-in for QQ Connect's entry point: hands each request to the QQ app by an Intent, whose
// answer never comes back here. Nobody signs in to QQ on this device.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        Bundle params = new Bundle();
        params.putString("scope", scope);
        send(activity, "login", params);
    }

    public void login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        login(activity, scope, listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        send(activity, "shareToQQ", params);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        send(activity, "shareToQzone", params);
    }

    private void send(Activity activity, String action, Bundle params) {
        activity.startActivity(new Intent(action).setPackage("com.tencent.mobileqq")
                .putExtra("appid", appId).putExtras(params));
    }
}
