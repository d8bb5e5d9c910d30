// Stand-in for kotlin-reflect's enclosing member scope lookup.
package scope;

import java.util.Map;

import descriptors.ClassSymbol;
import packages.PackageScope;

public class OuterScope {
    public final Map<ClassSymbol, PackageScope> scopes;

    public OuterScope(Map<ClassSymbol, PackageScope> scopes) {
        this.scopes = scopes;
    }

    public PackageScope scopeFor(ClassSymbol symbol) {
        return scopes.get(symbol);
    }
}
