/*
 * Applies one fixed change to a Boolean state when invoked: case 0 sets it true, cases 1 and 2 set
 * it false, and every other case, including negative ones, flips it.
 */
package app.actions;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanToggleAction implements Function0<Object> {
   public final MutableState state;
   public final int $caseId;

   public BooleanToggleAction(MutableState state, int caseId) {
      this.$caseId = caseId;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (this.$caseId) {
         case 0:
            this.state.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         case 1:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 2:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 3:
            // Assumes the state holds a non-null Boolean; unboxing null throws
            // NullPointerException.
            this.state.setValue(!((Boolean) this.state.getValue()));
            return Unit.INSTANCE;
         case 4:
            this.state.setValue(!((Boolean) this.state.getValue()));
            return Unit.INSTANCE;
         default:
            this.state.setValue(!((Boolean) this.state.getValue()));
            return Unit.INSTANCE;
      }
   }
}
