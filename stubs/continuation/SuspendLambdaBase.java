// Bridge: kotlin.coroutines.jvm.internal.SuspendLambda (the same bridge as coroutines.SuspendLambdaBase).
package continuation;

import kotlin.coroutines.Continuation;

@SuppressWarnings("rawtypes")
public abstract class SuspendLambdaBase extends coroutines.SuspendLambdaBase {
    public SuspendLambdaBase(int arity, Continuation completion) {
        super(arity, completion);
    }
}
