// Stand-in for the Flutter engine's platform views controller: keeps the views it created by id.
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

import views.TouchEvent;
import views.ViewCreateParams;

public final class p_2 {
    public final q_2 b;
    public final Map<Integer, ViewCreateParams> views = new HashMap<>();

    public p_2(q_2 b) {
        this.b = b;
    }

    // create
    public void b(ViewCreateParams params) {
        if (views.containsKey(params.viewId)) {
            throw new IllegalStateException("Platform view " + params.viewId + " already exists");
        }
        views.put(params.viewId, params);
    }

    // dispose
    public void H0(int id) {
        views.remove(view(id).viewId);
    }

    // clearFocus
    public void b0(int id) {
        view(id);
    }

    // touch
    public void l(TouchEvent event) {
        view(event.viewId);
    }

    // setDirection
    public void z(int id, int direction) {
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
