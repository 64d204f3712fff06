/*
 * Runs one of five UI actions chosen by a case number fixed at construction. Cases 0 to 2 open the
 * system page for one anti-kill step through AntiKillSteps, record in the dataproxy_prefs
 * preferences that the step was done, and set the held state to true. Case 3 clears the state and
 * opens mobile data settings, and any other case sets two states to true.
 */
package app.actions;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import app.antikill.AntiKillSteps;
import com.dataproxy.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AntiKillStepAction implements Function0<Object> {
   /**
    * Holds a MainActivity when built with the three-argument constructor and a MutableState when
    * built with the two-argument one; invoke casts it by case, so a case paired with the other
    * constructor throws ClassCastException.
    */
   public final Object context;
   public final int $caseId;
   public final MutableState state;

   public AntiKillStepAction(MainActivity activity, MutableState state, int caseId) {
      this.$caseId = caseId;
      this.context = activity;
      this.state = state;
   }

   /**
    * Fixes the case at 4, so invoke takes the default branch and sets both states to true.
    */
   public AntiKillStepAction(MutableState state, MutableState otherState) {
      this.$caseId = 4;
      this.state = state;
      this.context = otherState;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      switch (this.$caseId) {
         case 0: {
            Context activity = (MainActivity) this.context;
            AntiKillSteps.openAutoStartSettings(activity);
            // Mode 0 is Context.MODE_PRIVATE; apply writes to disk in the background, while the
            // state change below takes effect at once.
            activity.getSharedPreferences("dataproxy_prefs", 0).edit()
                  .putBoolean("antikill_step_AutoStart", true).apply();
            this.state.setValue(Boolean.TRUE);
            return unit;
         }
         case 1: {
            Context activity = (MainActivity) this.context;
            AntiKillSteps.openBackgroundSettings(activity);
            activity.getSharedPreferences("dataproxy_prefs", 0).edit()
                  .putBoolean("antikill_step_BackgroundActivity", true).apply();
            this.state.setValue(Boolean.TRUE);
            return unit;
         }
         case 2: {
            Context activity = (MainActivity) this.context;
            AntiKillSteps.openLockInRecentsSettings(activity);
            activity.getSharedPreferences("dataproxy_prefs", 0).edit()
                  .putBoolean("antikill_step_LockInRecents", true).apply();
            this.state.setValue(Boolean.TRUE);
            return unit;
         }
         case 3:
            // The state is cleared before the activity leaves for the mobile data settings page.
            this.state.setValue(Boolean.FALSE);
            ((MainActivity) this.context).openMobileDataSettings();
            return unit;
         default: {
            Boolean enabled = Boolean.TRUE;
            this.state.setValue(enabled);
            ((MutableState) this.context).setValue(enabled);
            return unit;
         }
      }
   }
}
