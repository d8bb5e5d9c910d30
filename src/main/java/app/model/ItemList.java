/*
 * Wraps a copy of the given items with a rank; equality and hashing use only the items, so equal
 * items with different ranks compare equal.
 */
package app.model;

import java.util.ArrayList;

public final class ItemList {
    public final int rank;
    public final ArrayList items;

    public ItemList(int rank, ArrayList arrayList) {
        this.items = new ArrayList(arrayList);
        this.rank = rank;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof ItemList)) {
            return false;
        }
        return this.items.equals(((ItemList) o).items);
    }

    public final int hashCode() {
        return this.items.hashCode();
    }

    public final String toString() {
        return "{ " + this.items + " }";
    }
}
