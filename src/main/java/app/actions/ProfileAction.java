package app.actions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import app.antikill.AntiKillStep;
import app.antikill.AntiKillSteps;
import com.dataproxy.MainActivity;
import com.dataproxy.tunnel.Config;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ProfileAction implements Function0<Object> {
   public final int caseIndex;
   public final Object A;    // a state holder, the permission launcher or the step map
   public final Object B;    // the activity, an anti-kill step or the Config
   public final Object extra;   // a state holder, a Context or a profile name

   // Constructor for the delete case
   public ProfileAction(Config config, String profileName, MutableState statusState) {
      this.caseIndex = 3;
      this.B = config;
      this.extra = profileName;
      this.A = statusState;
   }

   // Full constructor for other cases
   public ProfileAction(Object a, Object b, Object extra, int caseIndex) {
      this.caseIndex = caseIndex;
      // The first argument goes into B and the second into A, the reverse of their parameter
      // names.
      this.B = a;
      this.A = b;
      this.extra = extra;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;

      switch (this.caseIndex) {
         case 0:
            // Clear both flags, and start only if the first one was set.
            boolean start = (Boolean) ((MutableState) this.A).getValue();
            ((MutableState) this.extra).setValue(false);
            ((MutableState) this.A).setValue(false);
            if (start) {
               ((MainActivity) this.B).actuallyStart();
            }
            break;

         case 1: {
            // Opens the system page for one anti-kill step, with fallbacks when an intent can't be started.
            int ordinal = ((AntiKillStep) this.B).ordinal();
            Context context = (Context) this.extra;
            switch (ordinal) {
               case 0:
                  // From API 33, notifications need the POST_NOTIFICATIONS runtime permission, so
                  // the launcher asks for it. Older versions open the app's notification settings
                  // instead.
                  if (Build.VERSION.SDK_INT >= 33) {
                     ((ActivityResultLauncher) this.A).launch(Manifest.permission.POST_NOTIFICATIONS);
                  } else {
                     Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                           .putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                     // The context may not be an Activity, and starting an activity from a
                     // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                     intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     try {
                        context.startActivity(intent);
                     } catch (Throwable e) {
                        AntiKillSteps.openAppSettings(context);
                     }
                  }
                  break;
               case 1: {
                  // Tries the direct per-app exemption request first, then the general battery
                  // optimisation list, then the app's settings page. Each failure falls through to
                  // the next.
                  Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
                        .setData(Uri.parse("package:" + context.getPackageName()))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  try {
                     context.startActivity(intent);
                  } catch (Throwable e) {
                     try {
                        context.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")
                              .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                     } catch (Throwable e1) {
                        AntiKillSteps.openAppSettings(context);
                     }
                  }
                  break;
               }
               case 2:
                  AntiKillSteps.openAutoStartSettings(context);
                  break;
               case 3:
                  AntiKillSteps.openBackgroundSettings(context);
                  break;
               case 4:
                  AntiKillSteps.openLockInRecentsSettings(context);
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }
            break;
         }

         case 2: {
            // Flip one step and persist the new value in both the map and SharedPreferences.
            SnapshotStateMap stepStateMap = (SnapshotStateMap) this.A;
            AntiKillStep step = (AntiKillStep) this.B;

            Boolean currentValue = (Boolean) stepStateMap.get(step);
            // A step missing from the map counts as false, so its first toggle gives true.
            boolean newValue = !(currentValue != null ? currentValue.booleanValue() : false);

            stepStateMap.put(step, newValue);
            Context context = (Context) this.extra;
            context.getSharedPreferences("dataproxy_prefs", 0).edit()
                  .putBoolean("antikill_step_" + step.name(), newValue).apply();
            break;
         }

         case 3: {
            // Delete a saved profile and confirm in the status message.
            Config config = (Config) this.B;
            String name = StringsKt.trim((String) this.extra).toString();
            config.supprimerProfil(name);
            ((MutableState) this.A).setValue("Profile '" + name + "' deleted.");
            break;
         }

         default: {
            // Save the typed profile name and clear the input box.
            MutableState saveInputState = (MutableState) this.A;
            MutableState statusState = (MutableState) this.extra;
            // The profile is saved, and named in the message, under the typed text trimmed.
            if (StringsKt.isBlank((String) saveInputState.getValue())) {
               statusState.setValue("Give the profile a name first.");
            } else {
               String name = StringsKt.trim((String) saveInputState.getValue()).toString();
               ((Config) this.B).sauverProfil(name);
               statusState.setValue("Profile '" + name + "' saved.");
               // The box is cleared only after a save, so a blank entry stays in the box.
               saveInputState.setValue("");
            }
            break;
         }
      }

      // All branches return unit
      return unit;
   }
}
