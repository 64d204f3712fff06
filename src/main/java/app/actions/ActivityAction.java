package app.actions;

import app.theme.ThemeValues;
import app.viewmodel.ProxyViewModel;
import com.dataproxy.MainActivity;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A group of actions that have access to the [MainActivity] instance, and need one piece of information
 * to differentiate them that isn't in the instance.
 */
public final class ActivityAction implements Function0<Object> {
   /**
    * Picks the branch in invoke(): 0 asks for notifications, 1 for ignoring battery optimisation, 2 for
    * the phone permission, and any other value cycles the theme.
    */
   public final int $caseId;
   public final MainActivity activity;

   public ActivityAction(MainActivity activity, int caseId) {
      this.$caseId = caseId;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch (this.$caseId) {
         case 0:
            this.activity.requestNotifPermission();
            return Unit.INSTANCE;
         case 1:
            this.activity.requestBatteryOptIgnore();
            return Unit.INSTANCE;
         case 2:
            this.activity.requestPhonePermission();
            return Unit.INSTANCE;
         default: {
            // Move to the next theme mode and store it.
            ProxyViewModel vm = this.activity.getViewModel();
            MutableStateFlow themeMode = vm.themeModeState;
            ThemeValues current = (ThemeValues) themeMode.getValue();
            ThemeValues next;
            // Cycles by ordinal: 0 goes to Light, 1 to Dark, 2 to System. Any other ordinal throws
            // NoWhenBranchMatchedException.
            switch (current.ordinal()) {
               case 0:
                  next = ThemeValues.Light;
                  break;
               case 1:
                  next = ThemeValues.Dark;
                  break;
               case 2:
                  next = ThemeValues.System;
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }

            themeMode.setValue(next);
            // The stored value is next.value, not the enum name. apply() writes asynchronously.
            vm.prefs.edit().putString("theme_mode", next.value).apply();
            return Unit.INSTANCE;
         }
      }
   }
}
