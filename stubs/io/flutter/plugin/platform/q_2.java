// Stand-in for the Flutter engine's platform views host, holding the engine's native bridge.
package io.flutter.plugin.platform;

import io.flutter.embedding.engine.FlutterJNI;

public final class q_2 {
    public final FlutterJNI e;

    public q_2(FlutterJNI e) {
        this.e = e;
    }
}
