// Stand-in for the Flutter engine's mouse cursor plugin.
package cursor;

import mouse.CursorMap;
import mouse.PointerHost;

public final class CursorPlugin {
    public static CursorMap systemCursors;
    public final PointerHost view;

    public CursorPlugin(PointerHost view) {
        this.view = view;
    }
}
