// Stand-in for kotlin-reflect's ClassifierDescriptor.
package descriptors;

import types.TypeConstructor;

public interface Classifier {
    TypeConstructor typeConstructor();

    Classifier original();
}
