package app.onboarding;

import app.model.RateUnit;
import app.viewmodel.ProxyViewModel;

/**
 * kind 0 toggles the rate unit. Any other kind calls settings.refresh().
 */
public final class RateUnitAction implements L1.a {

    public final int kind;

    public final ProxyViewModel settings;

    public RateUnitAction(ProxyViewModel settings, int kind) {
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                {
                    // Toggle between bytes per second and Mbps and persist the choice
                    ProxyViewModel viewModel = settings;
                    Y1.H_2 rateUnitState = viewModel.rateUnitState;
                    Object current = rateUnitState.getValue();
                    RateUnit next = RateUnit.BytesPerSecond;
                    // Only BytesPerSecond switches to Mbps. Any other current value, including
                    // null, switches to BytesPerSecond.
                    if (current == next) {
                        next = RateUnit.Mbps;
                    }
                    rateUnitState.i(null, next);
                    // The state is updated first and then saved under "rate_unit" with apply().
                    viewModel.preferences.edit().putString("rate_unit", next.key).apply();
                    return z1.m_2.a;
                }
            default:
                settings.refresh();
                return z1.m_2.a;
        }
    }
}
