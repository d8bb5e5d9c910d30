// Stand-in for kotlin-reflect's ClassLiteralValue.
package constants;

public class ClassLiteral {
}
