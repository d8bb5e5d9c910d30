// Stand-in for the Kotlin runtime's coroutine state markers.
package state;

public enum SuspendState {
    COROUTINE_SUSPENDED
}
