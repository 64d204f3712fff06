// Stands for the merged lambda that Compose's ModifierLocalManager queues on its owner; equal by case and manager.
package tasks;

import java.util.Objects;
import modifier.local.ModifierLocalManager;

public final class InvalidationTask {
    public final int kind;
    public final ModifierLocalManager manager;

    public InvalidationTask(int kind, ModifierLocalManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InvalidationTask && ((InvalidationTask) other).kind == kind && ((InvalidationTask) other).manager == manager;
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, manager);
    }
}
