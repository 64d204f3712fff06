// Stands for Compose's Owner: the listeners it runs when it ends applying changes (invalidateQueue).
package owner;

import androidx.compose.runtime.collection.MutableVector;

public class Owner {
    public final MutableVector invalidateQueue = new MutableVector(new Object[16], 0);
}
