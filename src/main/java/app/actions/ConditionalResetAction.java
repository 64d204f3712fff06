/*
 * Resets two states only when the enabled flag given at construction is true and currentState
 * holds false: flagState becomes false and resetState becomes true. Otherwise invoke changes
 * nothing.
 */
package app.actions;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalResetAction implements Function0<Object> {
   public final boolean enabled;
   public final MutableState currentState;
   public final MutableState flagState;
   public final MutableState resetState;

   public ConditionalResetAction(boolean enabled, MutableState currentState, MutableState flagState, MutableState resetState) {
      this.enabled = enabled;
      this.currentState = currentState;
      this.flagState = flagState;
      this.resetState = resetState;
   }

   @Override
   public final Object invoke() {
      // currentState is read at each call, so the outcome follows its value at invoke time, not at
      // construction.
      if (this.enabled && !((Boolean)this.currentState.getValue()).booleanValue()) {
         this.flagState.setValue(false);
         this.resetState.setValue(true);
      }

      return Unit.INSTANCE;
   }
}
