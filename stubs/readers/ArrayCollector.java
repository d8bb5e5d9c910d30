// Stand-in for a kotlin-reflect array-argument reader.
package readers;

import visitors.ArgumentVisitor;
import visitors.ArrayVisitor;

public class ArrayCollector implements ArrayVisitor {
    public final ArgumentVisitor owner;

    public ArrayCollector(ArgumentVisitor owner, int kind) {
        this.owner = owner;
    }
}
