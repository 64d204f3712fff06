/*
 * Builds a no-argument callback. When it is constructed with enabled true, it copies the config's
 * bindAddress into the view model's bindAddressState and stores the same string under the
 * "bind_address" preference key. When enabled is false, invoking it only returns Unit.
 */
package app.onboarding;

import app.network.ConfigModel;
import app.viewmodel.ProxyViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class BindAddressSave implements Function0<Object> {

    public final boolean enabled;

    public final ProxyViewModel settings;

    public final ConfigModel config;

    public BindAddressSave(boolean enabled, ProxyViewModel viewmodel, ConfigModel configModel) {
        this.enabled = enabled;
        this.settings = viewmodel;
        this.config = configModel;
    }

    @Override
    public final Object invoke() {
        // The flag is fixed at construction, so a disabled instance stays a no-op however often it
        // is invoked.
        if (enabled) {
            String address = config.bindAddress;
            ProxyViewModel viewModel = settings;
            MutableStateFlow bindAddressState = viewModel.bindAddressState;
            // The state flow is set first, and the same string is then written to the preferences.
            bindAddressState.setValue(address);
            viewModel.prefs.edit().putString("bind_address", address).apply();
        }

        return Unit.INSTANCE;
    }
}
