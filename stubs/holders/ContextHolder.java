// Stand-in for a library's context holder.
package holders;

import android.content.Context;

public class ContextHolder {
    public ContextHolder(Context context, int kind) {
    }
}
