// Stand-in for Flutter's v1 application class; no engine is started.
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
