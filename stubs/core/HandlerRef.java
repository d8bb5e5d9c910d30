// Stand-in for the Flutter engine's reference from a channel to the plugin that serves it.
package core;

public final class HandlerRef {
    public final Object handler;

    public HandlerRef(Object handler) {
        this.handler = handler;
    }
}
