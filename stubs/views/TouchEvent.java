// Stand-in for the Flutter engine's platform view touch event.
package views;

public final class TouchEvent {
    public final int viewId;

    /**
     * Only viewId is kept; the engine's touch event keeps every field.
     */
    public TouchEvent(int viewId, Number downTime, Number eventTime, int action, int pointerCount, Object pointerProperties, Object pointerCoords, int metaState, int buttonState, float xPrecision, float yPrecision, int deviceId, int edgeFlags, int source, int flags, long motionEventId) {
        this.viewId = viewId;
    }
}
