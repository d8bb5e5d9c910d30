// Stand-in for the Kotlin runtime's Continuation.
package resume;

public interface Completion {
}
