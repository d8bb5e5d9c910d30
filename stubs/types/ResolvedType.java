// Stand-in for kotlin-reflect's KotlinType.
package types;

public record ResolvedType(TypeConstructor constructor) {
}
