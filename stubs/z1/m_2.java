// Bridge: kotlin.Unit; `a` is Unit.INSTANCE.
package z1;

public final class m_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private m_2() {
    }
}
