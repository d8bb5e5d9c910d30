// Stand-in for kotlin-reflect's ClassDescriptor.
package descriptors;

import java.util.List;

import types.ResolvedType;
import types.TypeConstructor;

public class ClassSymbol implements Classifier {
    private final TypeConstructor typeConstructor;

    public ClassSymbol(List<ResolvedType> supertypes) {
        typeConstructor = new TypeConstructor(supertypes, this);
    }

    @Override
    public TypeConstructor typeConstructor() {
        return typeConstructor;
    }

    @Override
    public Classifier original() {
        return this;
    }
}
