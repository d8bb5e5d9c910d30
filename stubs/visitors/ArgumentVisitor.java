// Stand-in for kotlin-reflect's AnnotationArgumentVisitor.
package visitors;

import constants.ClassLiteral;
import names.ClassRef;
import names.Identifier;

public interface ArgumentVisitor {
    ArgumentVisitor visitAnnotation(ClassRef classRef, Identifier name);

    void visitEnum(Identifier name, ClassRef enumClass, Identifier entryName);

    void visit(Identifier name, Object value);

    void visitEnd();

    void visitClassLiteral(Identifier name, ClassLiteral value);

    ArrayVisitor visitArray(Identifier name);
}
