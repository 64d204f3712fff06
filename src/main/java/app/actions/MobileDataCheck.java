/*
 * Coroutine body that reads the proxy status in dataState once and, if it is a ProxyError whose
 * reason is MobileDataUnavailable, sets unavailableState to true. invoke builds a fresh copy
 * through create with the same two states and runs invokeSuspend on it directly, returning Unit.
 * Nothing here sets the flag back to false.
 */
package app.actions;

import androidx.compose.runtime.MutableState;
import app.proxy.ErrorReason;
import app.proxy.ProxyError;
import app.proxy.ProxyStatus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Sets the unavailable flag when the current proxy status is an error caused by mobile data being unavailable.
 */
public final class MobileDataCheck extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableState dataState;
   public final MutableState unavailableState;


   public MobileDataCheck(MutableState dataState, MutableState unavailableState, Continuation completion) {
      super(2, completion);
      this.dataState = dataState;
      this.unavailableState = unavailableState;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The scope argument only reaches create, which ignores it.
      MobileDataCheck check = (MobileDataCheck) create(scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      check.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new MobileDataCheck(this.dataState, this.unavailableState, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the resumed result holds a failure, before any state is read.
      kotlin.ResultKt.throwOnFailure(result);
      ProxyStatus proxyStatus = (ProxyStatus) dataState.getValue();
      if ((proxyStatus instanceof ProxyError)) {
         ProxyError error = (ProxyError) proxyStatus;
         if (error.reason == ErrorReason.MobileDataUnavailable) {
            unavailableState.setValue(Boolean.TRUE);
         }
      }
      return Unit.INSTANCE;
   }
}
