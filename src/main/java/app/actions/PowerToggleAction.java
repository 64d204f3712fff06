/*
 * On invoke, passes the activity's onPowerToggle two callbacks: an AntiKillStepAction that sets
 * enabledState and stepState to true, and a case 0 BooleanToggleAction that sets toggleState to
 * true. When each runs is decided by onPowerToggle.
 */
package app.actions;

import androidx.compose.runtime.MutableState;
import com.dataproxy.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PowerToggleAction implements Function0<Object> {
   public final MainActivity activity;
   public final MutableState toggleState;
   public final MutableState stepState;
   public final MutableState enabledState;

   public PowerToggleAction(MainActivity activity, MutableState enabledState, MutableState stepState, MutableState toggleState) {
      this.activity = activity;
      this.enabledState = enabledState;
      this.stepState = stepState;
      this.toggleState = toggleState;
   }

   @Override
   public final Object invoke() {
      // The two-argument constructor picks the default case, which sets both states true.
      AntiKillStepAction enableAction = new AntiKillStepAction(this.enabledState, this.stepState);
      BooleanToggleAction toggleAction = new BooleanToggleAction(this.toggleState, 0);
      this.activity.onPowerToggle(enableAction, toggleAction);
      return Unit.INSTANCE;
   }
}
