/*
 * Keeps elements in a growable Object array plus a separate length, and does the absolute-index
 * changes that BackedSubList views forward to. Every change first checks readOnly and then raises
 * modCount before it moves any element, so views and iterators that compare modCount see the
 * change. Inserts get room through open, which may swap in a larger array. Removals close the gap
 * through removeRange0, which also nulls the freed tail slots.
 */
package app.collect;

import checks.RangeChecks;

import collections.MutableListBase;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

/**
 * Growable root list whose views are BackedSubLists. The absolute-index operations are the ones
 * views forward to; each raises modCount exactly as BackedSubList does for the same change.
 */
public final class RootList extends MutableListBase implements RandomAccess, Serializable {
    /**
     * Shared instance; the static block marks it read-only, so any change made through it or
     * through its views throws UnsupportedOperationException.
     */
    public static final RootList EMPTY = new RootList(0);

    static {
        EMPTY.readOnly = true;
    }

    public Object[] backing;
    public boolean readOnly;
    /**
     * Count of used slots; backing.length is only the capacity, and slots from length onward hold
     * null.
     */
    private int length;

    /**
     * Capacity 0 is allowed: the first open(n) then grows to max(0 + n, 0) = n slots.
     */
    public RootList(int capacity) {
        super(0);
        this.backing = new Object[capacity];
    }

    /**
     * Gives SubListIterator and views in this package the protected modCount of a given root.
     */
    static int modCountOf(RootList root) {
        return root.modCount;
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public Object get(int index) {
        // Bounds are checked against length, not capacity, so the unused null slots can never be
        // read.
        return backing[Objects.checkIndex(index, length)];
    }

    @Override
    public void add(int index, Object obj) {
        // The bound length + 1 lets index equal length, which appends.
        Objects.checkIndex(index, length + 1);
        insertOne(index, obj);
    }

    @Override
    public List subList(int from, int to) {
        // Bounds are checked against length; the view receives the current array, its start and
        // its size (to - from).
        RangeChecks.checkRange(from, to, length);
        return new BackedSubList(backing, from, to - from, null, this);
    }

    /**
     * Does no bounds check of its own: add checks the index and views forward already-checked
     * indexes, so index must lie in 0..length.
     */
    public void insertOne(int index, Object obj) {
        open(1);
        // Runs after open because open may have replaced backing; shifting the old array would
        // lose the insert.
        System.arraycopy(backing, index, backing, index + 1, length - index);
        backing[index] = obj;
        length++;
    }

    // Always counts as a change, even for count 0, as BackedSubList.insertAll does.
    public void insertAll(int index, Collection collection, int count) {
        // Exactly count elements are read from the iterator, so count must not exceed the
        // collection's size.
        open(count);
        System.arraycopy(backing, index, backing, index + count, length - index);
        Iterator it = collection.iterator();
        for (int i = 0; i < count; i++) {
            backing[index + i] = it.next();
        }
        length += count;
    }

    public Object removeAt(int index) {
        // Unlike removeRange, this always counts a change, because one element is always removed.
        checkMutable();
        modCount++;
        Object old = backing[index];
        removeRange0(index, 1);
        return old;
    }

    public void removeRange(int start, int count) {
        checkMutable();
        // A count of 0 changes nothing, so modCount stays and views and iterators stay valid.
        if (count > 0) {
            modCount++;
        }
        removeRange0(start, count);
    }

    // Keeps, within start until start + count, the elements whose presence in collection equals retain.
    public int bulkRemove(int start, int count, Collection collection, boolean retain) {
        checkMutable();
        // kept is the write cursor: matching elements are packed leftward in place. Example:
        // [a,b,c,d,e] with start 1, count 3, collection {c}, retain false writes b and d to slots
        // 1 and 2, so kept = 3 and removed = 1 + 3 - 3 = 1. removeRange0(3, 1) then shifts e left,
        // giving [a,b,d,e].
        int kept = start;
        for (int i = start; i < start + count; i++) {
            // contains is called once per element in the range, in index order.
            if (collection.contains(backing[i]) == retain) {
                backing[kept++] = backing[i];
            }
        }
        int removed = start + count - kept;
        if (removed > 0) {
            modCount++;
        }
        removeRange0(kept, removed);
        return removed;
    }

    private void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    // Checks mutability, counts the change and makes room for n more elements.
    private void open(int n) {
        checkMutable();
        modCount++;
        if (length + n > backing.length) {
            // Capacity doubles, or grows to the exact need if that is larger. Example: length 2
            // and capacity 2 with n = 1 gives 4; with n = 5 it gives 7.
            backing = Arrays.copyOf(backing, Math.max(length + n, backing.length * 2));
        }
    }

    private void removeRange0(int start, int count) {
        System.arraycopy(backing, start + count, backing, start, length - start - count);
        // The vacated tail is nulled so that removed objects are no longer held by the array.
        Arrays.fill(backing, length - count, length, null);
        length -= count;
    }
}
