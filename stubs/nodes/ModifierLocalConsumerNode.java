// Stands for Compose's BackwardsCompatNode as a modifier-local reader: its element (source) and the keys it read.
package nodes;

import java.util.HashSet;
import modifier.ModifierNode;
import modifier.local.ModifierLocalKey;
import modifier.local.ModifierLocalNode;

public class ModifierLocalConsumerNode extends ModifierNode implements ModifierLocalNode {
    public final Object source;
    public final HashSet<ModifierLocalKey> consumedKeys = new HashSet<>();

    public ModifierLocalConsumerNode(Object source) {
        this.source = source;
    }
}
