// Bridge: kotlin.jvm.functions.Function2; f(x, y) is invoke(x, y).
package L1;

public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object f(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return f(p1, p2);
    }
}
