// Bridge: kotlin.NoWhenBranchMatchedException.
package jobs;

public class NoWhenBranchMatchedException extends kotlin.NoWhenBranchMatchedException {
}
