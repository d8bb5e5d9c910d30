// Stand-in for the engine's scribe delegate: the input method manager and the view it writes into.
package androidx.fragment.app;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class M_2 {
    public final InputMethodManager b;
    public final View c;

    public M_2(InputMethodManager b, View c) {
        this.b = b;
        this.c = c;
    }
}
