/*
 * Immutable int compared by value; the hash is the value itself, so Weight(3) hashes to 3.
 */
package data;

public final class Weight {
    public final int value;

    public Weight(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Weight && value == ((Weight) o).value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
