// Stands for Compose's ModifierLocalConsumer (the element type of a modifier-local reader).
package modifier;

/**
 * Empty here; Compose's declares onModifierLocalsUpdated.
 */
public interface ModifierLocalConsumer {
}
