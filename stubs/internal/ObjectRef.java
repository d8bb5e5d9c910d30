// Stand-in for the Kotlin runtime's Ref.ObjectRef (a captured, mutable variable).
package internal;

public final class ObjectRef {
    public Object value;
}
