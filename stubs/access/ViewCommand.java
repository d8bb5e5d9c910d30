// Stand-in for AndroidX AccessibilityViewCommand.
package access;

import android.view.View;

public interface ViewCommand {
    /**
     * No arguments object and no boolean result, unlike the perform method of AndroidX's
     * AccessibilityViewCommand.
     */
    void perform(View view);
}
