/*
 * A suspendable block that reads a data stream to its end and throws the bytes away, finishing
 * with Unit once read reports end of stream. create copies the block with the same stream and a
 * new continuation.
 */
package socks5;

import java.io.DataInputStream;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StreamDrainer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DataInputStream stream;

    public StreamDrainer(DataInputStream stream, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.stream = stream;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new StreamDrainer(this.stream, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.ResultKt.throwOnFailure(result);
            // A small 64-byte buffer is enough because the contents are discarded and only
            // reaching the end matters.
            byte[] buffer = new byte[64];
            // read and discard until the end of the stream
            while (this.stream.read(buffer) >= 0) {
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // Read failures such as IOException propagate unchecked, so the block ends with the
            // exception instead of Unit.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StreamDrainer streamDrainer = (StreamDrainer) create(scope, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // invoke runs the body directly on a fresh copy and always returns unit.
        streamDrainer.invokeSuspend(unit);
        return unit;
    }

    /* Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
