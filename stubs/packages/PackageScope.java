// Stand-in for kotlin-reflect's package member scope.
package packages;

public class PackageScope {
}
