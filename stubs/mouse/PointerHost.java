// Stand-in for the Flutter engine's view that shows the mouse cursor.
package mouse;

import android.view.PointerIcon;

public interface PointerHost {
    void setPointerIcon(PointerIcon icon);
}
