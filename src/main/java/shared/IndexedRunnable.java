/*
 * Used to post a reply for later. The value is read from ref only when run executes, so whatever
 * was stored in ref.value by then is what gets sent. Kinds other than 14 do nothing.
 */
package shared;

import bridge.ResultSender;
import internal.ObjectRef;

/** A runnable whose work is picked by kind; kind 14 sends ref.value as the reply. */
public final class IndexedRunnable implements Runnable {
    private final int kind;
    private final ResultSender sender;
    private final ObjectRef ref;

    public IndexedRunnable(int kind, ResultSender sender, ObjectRef ref) {
        this.kind = kind;
        this.sender = sender;
        this.ref = ref;
    }

    @Override
    public void run() {
        if (kind == 14) {
            sender.success(ref.value);
        }
    }
}
