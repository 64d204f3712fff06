package app.actions;

import I.c0_2;

public final class ConditionalResetAction implements L1.a {
   public final boolean enabled;
   public final c0_2 currentState;
   public final c0_2 flagState;
   public final c0_2 resetState;

   public ConditionalResetAction(boolean enabled, c0_2 currentState, c0_2 flagState, c0_2 resetState) {
      this.enabled = enabled;
      this.currentState = currentState;
      this.flagState = flagState;
      this.resetState = resetState;
   }

   @Override
   public final Object a() {
      // Acts only when enabled is true and currentState is false. In any other case nothing
      // changes.
      if (this.enabled && !((Boolean)this.currentState.getValue()).booleanValue()) {
         this.flagState.setValue(false);
         this.resetState.setValue(true);
      }

      return z1.m_2.a;
   }
}
