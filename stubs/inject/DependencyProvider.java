// Stand-in for a Dagger-style dependency provider.
package inject;

public class DependencyProvider {
}
