// Stand-in for Flutter's v1 activity; no engine, one messenger for the app's plugins.
package io.flutter.app;

import android.app.Activity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;

public class FlutterActivity extends Activity {
    private final BinaryMessenger messenger = new BinaryMessenger();

    /**
     * Ignores the key; Flutter's v1 registry throws when a key repeats.
     */
    public PluginRegistry.Registrar registrarFor(String pluginKey) {
        return new PluginRegistry.Registrar() {
            @Override
            public BinaryMessenger messenger() {
                return messenger;
            }

            @Override
            public Activity activity() {
                return FlutterActivity.this;
            }
        };
    }
}
