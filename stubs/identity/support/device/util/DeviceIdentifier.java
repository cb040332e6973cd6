// Replacement for the device identifier library: the device's ANDROID_ID, else a random UUID
// kept in the app's preferences so that it stays the same across calls and starts.
package identity.support.device.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdentifier {
    public static String getIdentifier(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("device_identifier", Context.MODE_PRIVATE);
        id = prefs.getString("identifier", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("identifier", id).apply();
        }
        return id;
    }
}
