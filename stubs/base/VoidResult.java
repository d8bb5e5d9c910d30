// Stand-in for the Kotlin runtime's Unit.
package base;

public enum VoidResult {
    VALUE
}
