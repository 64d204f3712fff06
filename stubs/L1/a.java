// Bridge: kotlin.jvm.functions.Function0; a() is invoke().
package L1;

public interface a extends kotlin.jvm.functions.Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
