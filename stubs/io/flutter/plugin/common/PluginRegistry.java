// Stand-in for Flutter's v1 plugin registry.
package io.flutter.plugin.common;

import android.app.Activity;

public interface PluginRegistry {
    interface Registrar {
        BinaryMessenger messenger();

        Activity activity();
    }
}
