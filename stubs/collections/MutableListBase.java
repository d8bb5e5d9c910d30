// Stand-in for the Kotlin runtime's AbstractMutableList.
package collections;

import java.util.AbstractList;

public abstract class MutableListBase extends AbstractList {
    protected MutableListBase(int unused) {
    }
}
