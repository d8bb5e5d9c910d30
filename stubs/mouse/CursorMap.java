// Stand-in for the Flutter engine's map of cursor names to system pointer icon types.
package mouse;

import java.util.HashMap;

public final class CursorMap extends HashMap<String, Integer> {
    public CursorMap(int initialCapacity) {
        super(initialCapacity);
    }
}
