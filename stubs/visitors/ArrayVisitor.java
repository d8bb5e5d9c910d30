// Stand-in for kotlin-reflect's AnnotationArrayArgumentVisitor (no members are called).
package visitors;

public interface ArrayVisitor {
}
