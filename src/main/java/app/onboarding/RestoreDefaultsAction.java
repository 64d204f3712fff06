package app.onboarding;

import I.c0_2;

import com.dataproxy.tunnel.Config;

public final class RestoreDefaultsAction implements L1.a {

    public final Config config;

    public final c0_2 hostField;

    public final c0_2 portField;

    public final c0_2 userField;

    public final c0_2 baseUrlField;

    public final c0_2 statusField;

    public RestoreDefaultsAction(
        Config configObj,
        c0_2 hostField,
        c0_2 portField,
        c0_2 userField,
        c0_2 baseUrlField,
        c0_2 statusField
    ) {
        this.config = configObj;
        this.hostField = hostField;
        this.portField = portField;
        this.userField = userField;
        this.baseUrlField = baseUrlField;
        this.statusField = statusField;
    }

    @Override
    public final Object a() {
        Config config = this.config;
        // The reset runs first, so every read below returns the reset values.
        config.resetServeur();
        String host = config.hote();
        hostField.setValue(host);
        // The port is stored as decimal text, for example 22 becomes "22".
        String port = String.valueOf(config.portSsh());
        portField.setValue(port);
        String user = config.utilisateurSsh();
        userField.setValue(user);
        String baseUrl = config.baseUrl();
        baseUrlField.setValue(baseUrl);
        // The status message is set last, after every field holds its reset value.
        statusField.setValue("Restored defaults.");
        return z1.m_2.a;
    }
}
