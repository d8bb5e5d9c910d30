// Stand-in for AndroidX RecyclerView's ViewBoundsCheck.Callback.
package layout;

import android.view.View;

public interface ViewSource {
    View childAt(int index);

    int childStart(View view);

    int childEnd(View view);

    int parentStart();

    int parentEnd();
}
