/*
 * Checks the value semantics of Triplet and ItemList: their text form, their equality, and whether
 * they copy their input.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import data.Endpoint;
import data.Weight;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class ValueTypesTest {
    @Test
    public void tripletComparesAndPrintsItsParts() {
        Endpoint a = new Endpoint("a");
        Endpoint b = new Endpoint("b");
        Triplet t = new Triplet(a, b, new Weight(3));
        // The format is "[ first , second : weight ]", with a null weight printed as null.
        assertEquals("[ a , b : 3 ]", t.toString());
        assertEquals(new Triplet(new Endpoint("a"), new Endpoint("b"), new Weight(3)), t);
        // The same parts in swapped order are not equal, so the order of the endpoints matters.
        assertNotEquals(new Triplet(b, a, new Weight(3)), t);
        assertEquals("[ a , b : null ]", new Triplet(a, b, null).toString());
    }

    @Test
    public void itemListCopiesAndIgnoresRank() {
        ArrayList items = new ArrayList(Arrays.asList("x", "y"));
        ItemList list = new ItemList(1, items);
        items.add("z");
        // z was added after construction and does not appear, so ItemList keeps its own copy.
        assertEquals("{ [x, y] }", list.toString());
        // The first constructor argument differs (2 against 1) and yet the lists are equal.
        assertEquals(new ItemList(2, new ArrayList(Arrays.asList("x", "y"))), list);
    }
}
