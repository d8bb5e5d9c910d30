// Stand-in for a kotlin-reflect descriptor callback (no members are called).
package descriptors;

public interface ScopeListener {
}
