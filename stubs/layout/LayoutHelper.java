// Stand-in for AndroidX RecyclerView's LayoutManager.
package layout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutHelper {
    public final RecyclerView recyclerView;
    public final int width;

    public LayoutHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.width = recyclerView.getWidth();
    }

    public View childAt(int index) {
        return recyclerView.getChildAt(index);
    }

    /**
     * These are bare view edges, so item decoration insets are ignored, while the library's
     * getDecoratedLeft subtracts them.
     */
    public static int decoratedStart(View view) {
        return view.getLeft();
    }

    public static int decoratedEnd(View view) {
        return view.getRight();
    }

    public int paddingStart() {
        return recyclerView.getPaddingLeft();
    }

    public int paddingEnd() {
        return recyclerView.getPaddingRight();
    }
}
