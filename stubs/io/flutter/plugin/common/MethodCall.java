// Stand-in for Flutter's method call: the method name that the Dart side invoked.
package io.flutter.plugin.common;

public class MethodCall {
    public final String method;

    public MethodCall(String method) {
        this.method = method;
    }
}
