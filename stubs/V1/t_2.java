// Bridge: kotlin.NoWhenBranchMatchedException.
package V1;

public class t_2 extends kotlin.NoWhenBranchMatchedException {
}
