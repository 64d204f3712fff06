package socks5;

import java.io.DataInputStream;
import kotlin.Unit;

/**
 * Suspendable task that reads the stream to its end and discards the data.
 */
public final class StreamDrainer extends F1.j_2 implements L1.e_2 {
    public final DataInputStream stream;

    public StreamDrainer(DataInputStream stream, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.stream = stream;
    }

    @Override
    public final kotlin.coroutines.Continuation j(kotlin.coroutines.Continuation continuation, Object obj) {
        return new StreamDrainer(this.stream, continuation);
    }

    @Override
    public final Object m(Object obj) {
        try {
            z0.p_2.d(obj);
            // read blocks, and returns -1 only at end of stream. An IOException ends the loop and
            // is rethrown unchecked.
            byte[] buffer = new byte[64];
            // read and discard until the end of the stream
            while (this.stream.read(buffer) >= 0) {
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        StreamDrainer streamDrainer = (StreamDrainer) j((kotlin.coroutines.Continuation) obj2, scope);
        Unit unit = Unit.INSTANCE;
        // f runs the body directly on a fresh copy and always returns unit.
        streamDrainer.m(unit);
        return unit;
    }

    /* Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
