// Bridge: kotlin.text.Charsets.UTF_8.
package U1;

import java.nio.charset.Charset;

public final class a {
    public static final Charset b = kotlin.text.Charsets.UTF_8;

    private a() {
    }
}
