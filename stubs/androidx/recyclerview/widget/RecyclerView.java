// Stand-in for AndroidX RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    // Child-detached notification; nothing to do here.
    public void dispatchChildDetached(View child) {
    }

    // Each child fills the box inside the padding, less its margins.
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places children itself, unlike AndroidX RecyclerView, which leaves this to its
        // LayoutManager.
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            MarginLayoutParams m = c.getLayoutParams() instanceof MarginLayoutParams p ? p : new MarginLayoutParams(0, 0);
            c.layout(getPaddingLeft() + m.leftMargin, getPaddingTop() + m.topMargin,
                    r - l - getPaddingRight() - m.rightMargin, b - t - getPaddingBottom() - m.bottomMargin);
        }
    }
}
