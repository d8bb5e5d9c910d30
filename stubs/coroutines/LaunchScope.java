// Stand-in for kotlinx.coroutines' CoroutineScope.launch on a background dispatcher.
package coroutines;

import kotlin.jvm.functions.Function2;

public final class LaunchScope {
    public void launch(Function2 block) {
        // Starts a new thread on every call and returns no Job, unlike kotlinx.coroutines' launch.
        new Thread(() -> block.invoke(this, null)).start();
    }
}
