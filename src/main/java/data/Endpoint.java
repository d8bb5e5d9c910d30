/*
 * Both equals and hashCode go through java.util.Objects, so a null name is allowed, two null-named
 * endpoints are equal, and the hash contract holds for map and set use.
 */
package data;

// A named node: equal by name, prints its name.
public final class Endpoint {
    public final String name;

    public Endpoint(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Endpoint && java.util.Objects.equals(name, ((Endpoint) o).name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(name);
    }

    @Override
    public String toString() {
        // Returns null when the name is null.
        return name;
    }
}
