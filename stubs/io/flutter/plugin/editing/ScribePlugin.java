// Stand-in for the Flutter engine's scribe delegate: the input method manager and the view it writes into.
package io.flutter.plugin.editing;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ScribePlugin {
    public final InputMethodManager inputMethodManager;
    public final View view;

    public ScribePlugin(InputMethodManager inputMethodManager, View view) {
        this.inputMethodManager = inputMethodManager;
        this.view = view;
    }
}
