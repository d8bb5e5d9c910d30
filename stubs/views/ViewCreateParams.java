// Stand-in for the Flutter engine's platform view creation request.
package views;

import java.nio.ByteBuffer;

public final class ViewCreateParams {
    public final int viewId;
    public int direction;

    /**
     * Only viewId and direction are kept; the engine's request keeps all of them.
     */
    public ViewCreateParams(int viewId, String viewType, double top, double left, double width, double height, int direction, int displayMode, ByteBuffer params) {
        this.viewId = viewId;
        this.direction = direction;
    }
}
