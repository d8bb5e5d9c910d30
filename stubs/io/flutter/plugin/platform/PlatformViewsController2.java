// Stand-in for the Flutter engine's platform views host, holding the engine's native bridge.
package io.flutter.plugin.platform;

import io.flutter.embedding.engine.FlutterJNI;

public final class PlatformViewsController2 {
    public final FlutterJNI flutterJNI;

    public PlatformViewsController2(FlutterJNI flutterJNI) {
        this.flutterJNI = flutterJNI;
    }
}
