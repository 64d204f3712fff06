// Stands for Compose's ModifierLocalProvider element: the value a ModifierLocalProvider provides.
package values;

public class LocalValue {
}
