// Stand-in for the Flutter engine's drawing surface; the engine itself is not part of this project.
package surface;

import android.content.Context;
import android.view.View;

import mouse.PointerHost;

public final class EngineView extends View implements PointerHost {
    public EngineView(Context context) {
        super(context);
    }
}
