// Bridge: kotlinx.coroutines.Dispatchers.getDefault() (the DefaultScheduler).
package jobs;

import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class Dispatchers {
    public static final DefaultScheduler DEFAULT = DefaultScheduler.INSTANCE;

    private Dispatchers() {
    }
}
