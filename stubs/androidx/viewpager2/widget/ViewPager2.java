// Stand-in for AndroidX ViewPager2.
package androidx.viewpager2.widget;

import android.content.Context;
import android.view.View;

public class ViewPager2 extends View {
    public boolean userInputEnabled = true;
    private int item;

    public ViewPager2(Context context) {
        super(context);
    }

    public int getCurrentItem() {
        return item;
    }

    // Moves to the item (smooth or not, the same here).
    public void setCurrentItemInternal(int item, boolean smooth) {
        // No clamping to an adapter's range, unlike ViewPager2.
        this.item = item;
    }
}
