// Stand-in for AndroidX ViewPager2.
package androidx.viewpager2.widget;

import android.content.Context;
import android.view.View;

public class b_2 extends View {
    public boolean G = true; // user input enabled
    private int item;

    public b_2(Context context) {
        super(context);
    }

    public int getCurrentItem() {
        return item;
    }

    // Moves to the item (smooth or not, the same here).
    public void c(int item, boolean smooth) {
        this.item = item;
    }
}
