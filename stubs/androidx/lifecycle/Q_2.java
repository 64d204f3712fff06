// Bridge: androidx.lifecycle.ViewModelKt.getViewModelScope (the viewModelScope extension).
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public final class Q_2 {
    private Q_2() {
    }

    public static CoroutineScope g(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
