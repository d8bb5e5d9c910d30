/*
 * Holds two endpoints and a weight as an immutable value with null-safe equality over all three
 * fields.
 */
package app.model;

import java.util.Objects;

public final class Triplet {

    public final data.Endpoint first;
    public final data.Endpoint second;
    public final data.Weight weight;

    public Triplet(data.Endpoint first, data.Endpoint second, data.Weight weight) {
        this.first = first;
        this.second = second;
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Triplet)) {
            return false;
        }
        Triplet other = (Triplet) o;
        if (!Objects.equals(this.first, other.first) || !Objects.equals(this.second, other.second) || !Objects.equals(this.weight, other.weight)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // XOR of the three field hashes with null counting as 0; swapping first and second leaves
        // the hash unchanged even though equals then differs.
        int hashCode = Objects.hashCode(this.first);
        return Objects.hashCode(this.second) ^ hashCode ^ Objects.hashCode(this.weight);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[ ");
        sb.append(this.first);
        sb.append(" , ");
        sb.append(this.second);
        sb.append(" : ");
        data.Weight weight = this.weight;
        // Prints the weight's raw value field, or the text null, rather than the weight's own
        // toString.
        sb.append(weight == null ? "null" : Integer.valueOf(weight.value));
        sb.append(" ]");
        return sb.toString();
    }
}
