// Stand-in for a Dagger-style Provider.
package supply;

public interface InstanceSupplier {
    Object get();
}
