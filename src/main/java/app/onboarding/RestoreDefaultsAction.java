/*
 * A click callback that resets the tunnel Config's server settings and then copies the fresh host,
 * SSH port, SSH user and base URL back into four MutableState fields. It ends by setting a status
 * message. The reset runs first because every later step reads from config.
 */
package app.onboarding;

import androidx.compose.runtime.MutableState;
import com.dataproxy.tunnel.Config;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RestoreDefaultsAction implements Function0<Object> {

    public final Config config;

    public final MutableState hostField;

    public final MutableState portField;

    public final MutableState userField;

    public final MutableState baseUrlField;

    public final MutableState statusField;

    public RestoreDefaultsAction(
        Config configObj,
        MutableState hostField,
        MutableState portField,
        MutableState userField,
        MutableState baseUrlField,
        MutableState statusField
    ) {
        this.config = configObj;
        this.hostField = hostField;
        this.portField = portField;
        this.userField = userField;
        this.baseUrlField = baseUrlField;
        this.statusField = statusField;
    }

    @Override
    public final Object invoke() {
        Config config = this.config;
        config.resetServeur();
        String host = config.hote();
        hostField.setValue(host);
        // The port is stored as text; for example, a port of 22 becomes the string "22".
        String port = String.valueOf(config.portSsh());
        portField.setValue(port);
        String user = config.utilisateurSsh();
        userField.setValue(user);
        String baseUrl = config.baseUrl();
        baseUrlField.setValue(baseUrl);
        // The status is set last, after all four fields hold the restored values.
        statusField.setValue("Restored defaults.");
        return Unit.INSTANCE;
    }
}
