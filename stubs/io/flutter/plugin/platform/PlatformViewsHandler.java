// Stand-in for the Flutter engine's platform views channel handler: keeps the views it created by id.
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

import views.TouchEvent;
import views.ViewCreateParams;

public final class PlatformViewsHandler {
    public final PlatformViewsController2 controller;
    public final Map<Integer, ViewCreateParams> views = new HashMap<>();

    public PlatformViewsHandler(PlatformViewsController2 controller) {
        this.controller = controller;
    }

    public void createPlatformView(ViewCreateParams params) {
        if (views.containsKey(params.viewId)) {
            throw new IllegalStateException("Platform view " + params.viewId + " already exists");
        }
        views.put(params.viewId, params);
    }

    public void dispose(int id) {
        views.remove(view(id).viewId);
    }

    /**
     * clearFocus and onTouch only check the id, throwing if it is unknown; the engine's handler
     * also clears focus or delivers the touch.
     */
    public void clearFocus(int id) {
        view(id);
    }

    public void onTouch(TouchEvent event) {
        view(event.viewId);
    }

    public void setDirection(int id, int direction) {
        view(id).direction = direction;
    }

    private ViewCreateParams view(int id) {
        ViewCreateParams params = views.get(id);
        if (params == null) {
            throw new IllegalStateException("No platform view with id " + id);
        }
        return params;
    }
}
