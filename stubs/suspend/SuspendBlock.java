// Stand-in for the Kotlin runtime's suspend lambda base class.
package suspend;

import resume.Completion;

public abstract class SuspendBlock implements Completion {
    // arity and completion are not kept: nothing here reads them back.
    public SuspendBlock(int arity, Completion completion) {
    }

    public abstract Completion create(Completion completion, Object value);

    public abstract Object invokeSuspend(Object result);
}
