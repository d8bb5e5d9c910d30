/*
 * Checks RootList views from outside: writes through a view reach the root, views compare as plain
 * lists, iterators change the view, nested views pass changes upward, and misuse throws. Each root
 * starts with capacity 2, so filling it already forces the array to grow.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import org.junit.Test;

public class BackedSubListTest {
    private static RootList root(Object... items) {
        RootList root = new RootList(2);
        root.addAll(Arrays.asList(items));
        return root;
    }

    @Test
    public void viewChangesReachTheRoot() {
        RootList root = root("a", "b", "c", "d", "e");
        List v = root.subList(1, 4);
        assertEquals("[b, c, d]", v.toString());
        // The view's end is root index 4, so x lands before e.
        v.add("x");
        assertEquals("[a, b, c, d, x, e]", root.toString());
        v.remove(0);
        v.set(0, "C");
        v.add(1, "y");
        v.addAll(Arrays.asList("p", "q"));
        // Trace: remove(0) drops b to give [a,c,d,x,e]; set gives [a,C,d,x,e]; add(1,y) gives
        // [a,C,y,d,x,e]; addAll appends p and q at the view's end, before e.
        assertEquals("[a, C, y, d, x, p, q, e]", root.toString());
        v.removeAll(Arrays.asList("y", "p"));
        v.retainAll(Arrays.asList("C", "x"));
        // removeAll leaves the view as [C,d,x,q], and retainAll then keeps only C and x.
        assertEquals("[a, C, x, e]", root.toString());
        // indexOf counts from the view's start, not the root's.
        assertEquals(1, v.indexOf("x"));
        // Clearing the view removes only its own range; a and e outside it remain.
        v.clear();
        assertTrue(v.isEmpty());
        assertEquals("[a, e]", root.toString());
    }

    @Test
    public void viewEqualsAnyListWithSameElements() {
        List v = root(0, 1, 2, 3).subList(1, 3);
        assertEquals(Arrays.asList(1, 2), v);
        // This is the List hash rule: 31 * (31 * 1 + 1) + 2 = 994, since Integer hashes to its
        // value.
        assertEquals(994, v.hashCode());
    }

    @Test
    public void iteratorsWalkAndChangeTheView() {
        RootList root = root("a", "b", "c", "d", "e");
        List v = root.subList(1, 4);
        StringBuilder walked = new StringBuilder();
        for (Object o : v) {
            walked.append(o);
        }
        assertEquals("bcd", walked.toString());
        ListIterator it = v.listIterator();
        it.next();
        it.remove();
        it.next();
        it.set("C");
        it.add("z");
        assertEquals("z", it.previous());
        // Trace over view [b,c,d]: next and remove drop b; next and set turn c into C; add puts z
        // after C; previous returns z.
        assertEquals("[a, C, z, d, e]", root.toString());
    }

    @Test
    public void viewOfViewUpdatesOuterViewAndRoot() {
        RootList root = root("a", "b", "c", "d", "e");
        List outer = root.subList(1, 4);
        List inner = outer.subList(1, 3);
        // inner is [c,d] within outer [b,c,d], so x is added at inner's end, which is outer's end,
        // giving [b,c,d,x].
        inner.add("x");
        // Removing index 0 of inner removes c, so outer becomes [b,d,x].
        inner.remove(0);
        assertEquals("[b, d, x]", outer.toString());
        assertEquals("[a, b, d, x, e]", root.toString());
    }

    @Test
    public void misuseIsRefused() {
        RootList root = root("a", "b", "c", "d", "e");
        List v = root.subList(1, 4);
        Iterator it = v.iterator();
        // The message reports the view's size, 3, not the root's.
        assertEquals("index: 5, size: 3",
                assertThrows(IndexOutOfBoundsException.class, () -> v.get(5)).getMessage());
        // A change made directly on the root invalidates the view and its iterator, so even size()
        // throws.
        root.add("f");
        assertThrows(ConcurrentModificationException.class, v::size);
        assertThrows(ConcurrentModificationException.class, it::next);
        // EMPTY is read-only, so adding through its view throws.
        assertThrows(UnsupportedOperationException.class, () -> RootList.EMPTY.subList(0, 0).add("a"));
    }
}
