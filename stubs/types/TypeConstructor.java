// Stand-in for kotlin-reflect's TypeConstructor: supertypes and the declaring classifier (or null).
package types;

import java.util.List;

import descriptors.Classifier;

public record TypeConstructor(List<ResolvedType> supertypes, Classifier declaration) {
}
