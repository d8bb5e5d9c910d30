// Stand-in for a library's context holder.
package holders;

import android.content.Context;

public class ContextHolder {
    public final Context context;
    public final int kind;

    public ContextHolder(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
