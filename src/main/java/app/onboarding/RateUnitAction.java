/*
 * Acts as one click handler for several buttons, with the behaviour chosen by the int given at
 * construction. The toggle branch reads rateUnitState, computes the other unit and writes it both
 * to the flow and to the "rate_unit" preference. The default branch only delegates to the view
 * model.
 */
package app.onboarding;

import app.model.RateUnit;
import app.viewmodel.ProxyViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * kind 0 toggles the rate unit. Any other kind calls settings.refreshInterfaces().
 */
public final class RateUnitAction implements Function0<Object> {

    public final int kind;

    public final ProxyViewModel settings;

    public RateUnitAction(ProxyViewModel settings, int kind) {
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // Toggle between bytes per second and Mbps and persist the choice
                    ProxyViewModel viewModel = settings;
                    MutableStateFlow rateUnitState = viewModel.rateUnitState;
                    Object current = rateUnitState.getValue();
                    // Only a current value of BytesPerSecond switches to Mbps. Any other value,
                    // including Mbps or null, yields BytesPerSecond.
                    RateUnit next = RateUnit.BytesPerSecond;
                    if (current == next) {
                        next = RateUnit.Mbps;
                    }
                    rateUnitState.setValue(next);
                    // The persisted string is the key field of the chosen unit, written after the
                    // flow has already been updated.
                    viewModel.prefs.edit().putString("rate_unit", next.key).apply();
                    return Unit.INSTANCE;
                }
            default:
                settings.refreshInterfaces();
                return Unit.INSTANCE;
        }
    }
}
