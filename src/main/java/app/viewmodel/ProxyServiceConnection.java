/*
 * Binds the view model to the proxy service's flows while the service is connected. On connect it
 * cancels whatever jobs are running and launches five collectors in the view model scope, each
 * copying one service flow into one view model state. On disconnect it cancels and clears the same
 * list. Both callbacks share the view model's jobs list, which holds only the current collectors.
 */
package app.viewmodel;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import androidx.lifecycle.ViewModelKt;
import com.dataproxy.service.ProxyService;
import java.util.Iterator;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import servicebinding.ProxyBinder;

public final class ProxyServiceConnection implements ServiceConnection {
    public final ProxyViewModel owner;

    public ProxyServiceConnection(ProxyViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        ProxyBinder binder;
        ProxyService svc;
        // Any other binder type, or a binder whose service is null, leaves the current jobs
        // running as they are.
        if (service instanceof ProxyBinder) {
            binder = (ProxyBinder) service;
        } else {
            binder = null;
        }
        if (binder != null && (svc = binder.service) != null) {
            ProxyViewModel vm = this.owner;
            // Old collectors are cancelled first, so a reconnect never leaves two jobs writing the
            // same state.
            Iterator<Job> it = vm.jobs.iterator();
            while (it.hasNext()) {
                it.next().cancel(null);
            }
            vm.jobs.clear();
            // launchIn in viewModelScope also ends these jobs when the view model is cleared.
            vm.jobs.add(FlowKt.launchIn(FlowKt.onEach(svc.getState(), new StateCollector(vm, null)), ViewModelKt.getViewModelScope(vm)));
            vm.jobs.add(FlowKt.launchIn(FlowKt.onEach(svc.getDevices(), new DevicesCollector(vm, null)), ViewModelKt.getViewModelScope(vm)));
            vm.jobs.add(FlowKt.launchIn(FlowKt.onEach(svc.getTotals(), new TotalsCollector(vm, null)), ViewModelKt.getViewModelScope(vm)));
            vm.jobs.add(FlowKt.launchIn(FlowKt.onEach(svc.getRates(), new RatesCollector(vm, null)), ViewModelKt.getViewModelScope(vm)));
            vm.jobs.add(FlowKt.launchIn(FlowKt.onEach(svc.getCellularState(), new CellularStateCollector(vm, null)), ViewModelKt.getViewModelScope(vm)));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ProxyViewModel vm = this.owner;
        // Cancelling and then clearing means a later connect starts from an empty list.
        Iterator<Job> it = vm.jobs.iterator();
        while (it.hasNext()) {
            it.next().cancel(null);
        }
        vm.jobs.clear();
    }
}
