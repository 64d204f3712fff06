/*
 * Function object that appends each ScrollCandidate it is called with to a MutableVector;
 * ScrollCaptureDelegate passes it to the semantics visit to collect candidates. Equality and
 * hashing depend only on the wrapped vector plus fixed constants.
 */
package ui.semantics;

import androidx.compose.runtime.collection.MutableVector;
import java.io.Serializable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public final class SerializableHolder implements Function1<Object, Object>, FunctionBase<Object>, Serializable {
    public final MutableVector value;

    public SerializableHolder(MutableVector argument) {
        value = argument;
    }

    @Override
    public final int getArity() {
        return 1;
    }

    @Override
    public final Object invoke(Object o) {
        // Any argument that is not a ScrollCandidate fails this cast before the vector is touched.
        ScrollCandidate scrollCandidate = (ScrollCandidate) o;
        value.add(scrollCandidate);
        return Unit.INSTANCE;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equals;
        if (this == other) {
            return true;
        }
        if (!(other instanceof SerializableHolder)) {
            return false;
        }
        SerializableHolder serializableHolder = (SerializableHolder) other;
        equals = value.equals(serializableHolder.value);
        // The class comparison is always true, so equality depends on the vectors alone.
        return equals && MutableVector.class.equals(MutableVector.class);
    }

    @Override
    public final int hashCode() {
        // Combines the receiver, the owner class and fixed hashes of the referenced function
        int i = value.hashCode() * 31;
        // Equal vectors give equal hashes because every other term is constant, which keeps this
        // consistent with equals.
        return (((((MutableVector.class.hashCode() + i) * 31 + 96417) * 31 + 1636195860) * 31 + 1237) * 31 + 1) * 31 + 4;
    }

    @Override
    public final String toString() {
        return Reflection.renderLambdaToString(this);
    }
}
