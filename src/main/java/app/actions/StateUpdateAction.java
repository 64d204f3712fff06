/*
 * Serves as a one-argument callback whose effect is fixed by a case number. Most cases store the
 * argument into the held state as is; case 4 keeps at most five digits of the text before storing.
 * Case 2 treats the argument as lazy-list content and adds one interval for the list the state
 * holds, leaving the state itself unchanged.
 */
package app.actions;

import androidx.compose.foundation.lazy.LazyListInterval;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.layout.MutableIntervalList;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

public final class StateUpdateAction implements Function1<Object, Object> {
   public final MutableState state;
   public final int caseIndex;

   public StateUpdateAction(MutableState state, int caseIndex) {
      this.caseIndex = caseIndex;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      // Cases 0, 1, 3, 5, 6 and the default all do the same plain store.
      switch (this.caseIndex) {
         case 0:
            this.state.setValue(value);
            return Unit.INSTANCE;
         case 1:
            this.state.setValue(value);
            return Unit.INSTANCE;
         case 2: {
            // Adds one lazy-list interval covering every entry of the list held in the state.
            LazyListIntervalContent scope = (LazyListIntervalContent) value;
            List items = (List) this.state.getValue();
            DeviceKey itemKey = new DeviceKey(2);
            // The count is taken once here and fixes the interval's length.
            int size = items.size();
            KeyOfIndex keyOfIndex = new KeyOfIndex(itemKey, 5, items);
            ContentTypeOfIndex typeOfIndex = new ContentTypeOfIndex(7, items);
            DeviceRowContent itemContent = new DeviceRowContent(1, items);
            ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-632812321, true, itemContent);
            LazyListInterval interval = new LazyListInterval(keyOfIndex, typeOfIndex, (Function4) content);
            MutableIntervalList intervals = scope.getIntervals();
            // size comes from List.size(), which is never negative, so this branch does not throw
            // for a list.
            if (size < 0) {
               throw new IllegalArgumentException("size should be >=0, but was " + size);
            }
            // An empty list adds no interval, so the running total stays as it was.
            if (size != 0) {
               // The interval starts at the running total intervals.getSize(), which then grows by size.
               // For example, 3 items after 4 earlier ones cover indices 4 to 6, and the total
               // becomes 7.
               intervals.addInterval(size, interval);
            }
            return Unit.INSTANCE;
         }
         case 3:
            this.state.setValue(value);
            return Unit.INSTANCE;
         case 4: {
            // Keeps only the digits, at most five of them.
            String text = (String) value;
            StringBuilder builder = new StringBuilder();
            int length = text.length();
            // Example: "12a3-4567" keeps 1234567 in order and take then stores "12345"; empty text
            // or text with no digits stores "". Character.isDigit also accepts digits from other
            // scripts, such as Arabic-Indic ones.
            for (int i = 0; i < length; i++) {
               char character = text.charAt(i);
               if (Character.isDigit(character)) {
                  builder.append(character);
               }
            }
            // take keeps the first five characters, or the whole string when it is shorter.
            this.state.setValue(StringsKt.take(builder.toString(), 5));
            return Unit.INSTANCE;
         }
         case 5:
            this.state.setValue(value);
            return Unit.INSTANCE;
         case 6:
            this.state.setValue(value);
            return Unit.INSTANCE;
         default:
            this.state.setValue(value);
            return Unit.INSTANCE;
      }
   }
}
