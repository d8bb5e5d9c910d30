/*
 * Implements a mutable, random-access view over a slice of a RootList's backing array, and views
 * can nest. Each view keeps an absolute offset into the shared array, its own size, a link to its
 * parent view, and the root. Reads index the array directly at offset plus index. Structural
 * changes climb the parent chain with the same absolute index until the root performs them, and
 * each level adjusts its own size and count on the way back. Most public calls first compare this
 * view's count with the root's, and writes also refuse a read-only root.
 */
package app.collect;

import checks.RangeChecks;

import collections.ArrayUtils;
import collections.MutableListBase;

import internal.KotlinIntrinsics;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import support.Helpers;

import text.IndexMessages;

public final class BackedSubList extends MutableListBase implements RandomAccess, Serializable {
    /**
     * Shared with the root and reassigned from root.backing after inserts, so the view follows
     * whatever array the root holds afterwards.
     */
    public Object[] elements;
    /**
     * Null when this view was made directly from the root; otherwise changes are routed through
     * this parent so its size and count stay in step too.
     */
    public final BackedSubList parent;
    public final RootList root;
    /**
     * Element count of this view only, not of the root; adjusted by each change made through the
     * view.
     */
    public int size;
    /**
     * Absolute start position in the shared array that already includes every enclosing view's
     * offset, so indices passed up the chain need no further shifting.
     */
    public final int offset;

    public BackedSubList(Object[] objArr, int offset, int size, BackedSubList subList, RootList root) {
        super(0);
        KotlinIntrinsics.checkParameter(objArr, "backing");
        KotlinIntrinsics.checkParameter(root, "root");
        this.elements = objArr;
        this.offset = offset;
        this.size = size;
        this.parent = subList;
        this.root = root;
        // Starts in step with the root; checkForComodification compares against the root's current
        // count, so any root change this view did not mirror makes later checked calls throw.
        this.modCount = RootList.modCountOf(root);
    }

    /**
     * Static read access to a given view's modification count.
     */
    public static final int modCountOf(BackedSubList list) {
        return list.modCount;
    }

    public final void checkForComodification() {
        if (RootList.modCountOf(this.root) != this.modCount) {
            throw new ConcurrentModificationException();
        }
    }

    public final void checkMutable() {
        if (this.root.readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Takes an absolute array index. Example: with offset 2 and size 5, add(x) passes 7, the
     * parent receives 7 unchanged, the root does the insert, and this view rereads the array and
     * grows to size 6.
     */
    public final void insertOne(int index, Object obj) {
        this.modCount++;
        RootList rootList = this.root;
        BackedSubList subList = this.parent;
        if (subList != null) {
            subList.insertOne(index, obj);
        } else {
            rootList.insertOne(index, obj);
        }
        this.elements = rootList.backing;
        this.size++;
    }

    /**
     * Same route as insertOne, but size grows by the count the caller measured before the insert,
     * not by anything the root reports back.
     */
    public final void insertAll(int index, Collection collection, int count) {
        this.modCount++;
        RootList rootList = this.root;
        BackedSubList subList = this.parent;
        if (subList != null) {
            subList.insertAll(index, collection, count);
        } else {
            rootList.insertAll(index, collection, count);
        }
        this.elements = rootList.backing;
        this.size += count;
    }

    /**
     * The index is absolute; the removed element comes back from the root through each parent
     * level.
     */
    public final Object removeAt(int index) {
        Object removed;
        this.modCount++;
        BackedSubList subList = this.parent;
        if (subList != null) {
            removed = subList.removeAt(index);
        } else {
            removed = this.root.removeAt(index);
        }
        this.size--;
        return removed;
    }

    /**
     * An empty range leaves this view's count unchanged, yet the call still travels to the root
     * and size drops by zero.
     */
    public final void removeRange(int start, int count) {
        if (count > 0) {
            this.modCount++;
        }
        BackedSubList subList = this.parent;
        if (subList != null) {
            subList.removeRange(start, count);
        } else {
            this.root.removeRange(start, count);
        }
        this.size -= count;
    }

    /**
     * Unlike the other changes, size and count are adjusted only after the root answers, by the
     * number it reports removed; retain is true for retainAll and false for removeAll.
     */
    public final int bulkRemove(int start, int count, Collection collection, boolean retain) {
        int removed;
        BackedSubList subList = this.parent;
        if (subList != null) {
            removed = subList.bulkRemove(start, count, collection, retain);
        } else {
            removed = this.root.bulkRemove(start, count, collection, retain);
        }
        if (removed > 0) {
            this.modCount++;
        }
        this.size -= removed;
        return removed;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean add(Object obj) {
        checkMutable();
        checkForComodification();
        // Appending means inserting at the absolute position just past this view's last element,
        // which can lie in the middle of the root.
        insertOne(this.offset + this.size, obj);
        return true;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean addAll(Collection collection) {
        KotlinIntrinsics.checkParameter(collection, "elements");
        checkMutable();
        checkForComodification();
        // Size is read once up front; an empty collection still goes through insertAll but yields
        // false.
        int size = collection.size();
        insertAll(this.offset + this.size, collection, size);
        return size > 0;
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        checkForComodification();
        return this.size;
    }

    @Override // java.util.List, java.util.Collection
    public final Object[] toArray() {
        checkForComodification();
        Object[] objArr = this.elements;
        int length = this.size;
        int start = this.offset;
        // Copies only this view's slice, from offset up to offset plus size, end exclusive.
        return ArrayUtils.copyOfRange(objArr, start, length + start);
    }

    @Override // java.util.List, java.util.Collection
    public final void clear() {
        checkMutable();
        checkForComodification();
        // Removes this view's whole slice through the root, leaving this view with size 0.
        removeRange(this.offset, this.size);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean equals(Object obj) {
        checkForComodification();
        // Identity short-circuits; otherwise any List is compared against this slice through
        // rangeEquals, so a sublist can equal a plain list with the same contents.
        return obj == this || ((obj instanceof List) && Helpers.rangeEquals(this.elements, this.offset, this.size, (List) obj));
    }

    @Override // java.util.List
    public final Object get(int index) {
        checkForComodification();
        int length = this.size;
        // Bounds are checked against this view's size, not the array length, so root positions
        // outside the slice are never reachable.
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException(IndexMessages.describe("index: ", index, length, ", size: "));
        }
        return this.elements[this.offset + index];
    }

    @Override // java.util.List, java.util.Collection
    public final int hashCode() {
        checkForComodification();
        Object[] objArr = this.elements;
        int length = this.size;
        // Same rolling formula as List.hashCode with null counting as 0: elements hashing to 5 and
        // 7 give (31*1+5)*31+7 = 1123.
        int iHashCode = 1;
        for (int i = 0; i < length; i++) {
            Object obj = objArr[this.offset + i];
            iHashCode = (iHashCode * 31) + (obj != null ? obj.hashCode() : 0);
        }
        return iHashCode;
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        checkForComodification();
        for (int i = 0; i < this.size; i++) {
            // Returns a position relative to this view, not the absolute array index.
            if (KotlinIntrinsics.areEqual(this.elements[this.offset + i], obj)) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean isEmpty() {
        checkForComodification();
        return this.size == 0;
    }

    @Override // java.util.List, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        checkForComodification();
        // Scans from the end so the last match wins; the result is again relative to the view.
        for (int i = this.size - 1; i >= 0; i--) {
            if (KotlinIntrinsics.areEqual(this.elements[this.offset + i], obj)) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean remove(Object obj) {
        checkMutable();
        checkForComodification();
        // Only the first match is removed; remove(int) repeats the mutability and comodification
        // checks before delegating.
        int index = indexOf(obj);
        if (index >= 0) {
            remove(index);
        }
        return index >= 0;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean removeAll(Collection collection) {
        KotlinIntrinsics.checkParameter(collection, "elements");
        checkMutable();
        checkForComodification();
        int length = this.size;
        // Passes the whole slice; true only when the root reports at least one element removed.
        return bulkRemove(this.offset, length, collection, false) > 0;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean retainAll(Collection collection) {
        KotlinIntrinsics.checkParameter(collection, "elements");
        checkMutable();
        checkForComodification();
        int length = this.size;
        return bulkRemove(this.offset, length, collection, true) > 0;
    }

    @Override // java.util.List
    public final Object set(int index, Object obj) {
        checkMutable();
        checkForComodification();
        int length = this.size;
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException(IndexMessages.describe("index: ", index, length, ", size: "));
        }
        Object[] objArr = this.elements;
        int start = this.offset;
        Object obj2 = objArr[start + index];
        // Writes straight into the shared array without touching any count, so replacing an
        // element is not a structural change and the root sees it at once.
        objArr[start + index] = obj;
        return obj2;
    }

    @Override // java.util.List
    public final List subList(int fromIndex, int toIndex) {
        // Bounds are checked against this view, but there is no comodification check here.
        // Example: a view with offset 2 asked for subList(1, 3) yields a child with offset 3 and
        // size 2 whose parent is this view.
        RangeChecks.checkRange(fromIndex, toIndex, this.size);
        return new BackedSubList(this.elements, this.offset + fromIndex, toIndex - fromIndex, this, this.root);
    }

    @Override // java.util.List, java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        KotlinIntrinsics.checkParameter(objArr, "array");
        checkForComodification();
        // A too-small array is replaced by a new one of the same runtime type holding just the
        // slice.
        if (objArr.length < this.size) {
            Object[] objArrCopyOfRange = Arrays.copyOfRange(this.elements, this.offset, this.size + this.offset, objArr.getClass());
            KotlinIntrinsics.checkExpression(objArrCopyOfRange, "copyOfRange(...)");
            return objArrCopyOfRange;
        }
        ArrayUtils.copyInto(0, this.offset, this.size + this.offset, this.elements, objArr);
        int length = this.size;
        // When the array has room left, the slot right after the copied elements is set to null as
        // the List toArray contract asks; later slots are left alone.
        if (length < objArr.length) {
            objArr[length] = null;
        }
        return objArr;
    }

    @Override // java.util.List, java.util.Collection, java.lang.Object
    public final String toString() {
        checkForComodification();
        return Helpers.rangeToString(this.elements, this.offset, this.size, this);
    }

    @Override // java.util.List
    public final ListIterator listIterator(int index) {
        checkForComodification();
        int length = this.size;
        // Unlike get, index may equal size, which places the cursor after the last element.
        if (index < 0 || index > length) {
            throw new IndexOutOfBoundsException(IndexMessages.describe("index: ", index, length, ", size: "));
        }
        return new SubListIterator(this, index);
    }

    @Override // java.util.List
    public final void add(int index, Object obj) {
        checkMutable();
        checkForComodification();
        int length = this.size;
        // index == size is allowed and appends at the end of this view.
        if (index < 0 || index > length) {
            throw new IndexOutOfBoundsException(IndexMessages.describe("index: ", index, length, ", size: "));
        }
        insertOne(this.offset + index, obj);
    }

    @Override // java.util.List
    public final boolean addAll(int index, Collection collection) {
        KotlinIntrinsics.checkParameter(collection, "elements");
        checkMutable();
        checkForComodification();
        int length = this.size;
        if (index < 0 || index > length) {
            throw new IndexOutOfBoundsException(IndexMessages.describe("index: ", index, length, ", size: "));
        }
        int size = collection.size();
        insertAll(this.offset + index, collection, size);
        return size > 0;
    }

    @Override // java.util.List
    public final Object remove(int index) {
        checkMutable();
        checkForComodification();
        int length = this.size;
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException(IndexMessages.describe("index: ", index, length, ", size: "));
        }
        // Converts the view-relative index into the absolute one removeAt expects.
        return removeAt(this.offset + index);
    }
}
