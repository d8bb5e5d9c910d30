// Stand-in for kotlin-reflect's LazyJavaPackageFragment.
package packages;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public class PackageFragment {
    public static final String[] PROPERTIES = {"classes"};
    public final String fqName;
    public final Lazy<Map<String, ?>> classesStorage; // class name -> class, made on first use

    public PackageFragment(String fqName, Function0<Map<String, ?>> classes) {
        this.fqName = fqName;
        this.classesStorage = LazyKt.lazy(classes);
    }

    @Override
    public String toString() {
        return fqName;
    }
}
