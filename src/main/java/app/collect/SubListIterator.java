/*
 * Walks a BackedSubList with a cursor, index, and with last, the index of the element last
 * returned or -1 when there is none. Before each move or change it compares the root's modCount
 * with expectedModCount. After its own remove or add it reloads that count, so only changes made
 * some other way raise ConcurrentModificationException. set leaves expectedModCount as it is.
 */
package app.collect;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import java.util.NoSuchElementException;

// Iterator over a BackedSubList; all reads and changes go through the list's public methods.
public final class SubListIterator implements ListIterator {
    private final BackedSubList list;
    private int index;
    private int last = -1;
    private int expectedModCount;

    public SubListIterator(BackedSubList list, int index) {
        this.list = list;
        this.index = index;
        this.expectedModCount = BackedSubList.modCountOf(list);
    }

    private void checkForComodification() {
        if (RootList.modCountOf(list.root) != expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public boolean hasNext() {
        // Reads the view's size field directly, so hasNext never raises
        // ConcurrentModificationException.
        return index < list.size;
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public Object next() {
        checkForComodification();
        if (index >= list.size) {
            throw new NoSuchElementException();
        }
        last = index++;
        return list.get(last);
    }

    @Override
    public Object previous() {
        checkForComodification();
        if (index <= 0) {
            throw new NoSuchElementException();
        }
        last = --index;
        return list.get(last);
    }

    @Override
    public void remove() {
        checkForComodification();
        if (last < 0) {
            throw new IllegalStateException();
        }
        list.remove(last);
        // The cursor steps back to the removed slot so that the element which moved into it is not
        // skipped. Example: next() returns slot 0, then remove() sets index back to 0.
        index = last;
        // Resetting last makes a second remove or set throw IllegalStateException until next or
        // previous is called again.
        last = -1;
        expectedModCount = BackedSubList.modCountOf(list);
    }

    @Override
    public void set(Object obj) {
        checkForComodification();
        if (last < 0) {
            throw new IllegalStateException();
        }
        list.set(last, obj);
    }

    @Override
    public void add(Object obj) {
        checkForComodification();
        // Inserts before the cursor and steps past the new element, so next() returns what
        // followed and previous() returns the inserted element.
        list.add(index++, obj);
        last = -1;
        expectedModCount = BackedSubList.modCountOf(list);
    }
}
