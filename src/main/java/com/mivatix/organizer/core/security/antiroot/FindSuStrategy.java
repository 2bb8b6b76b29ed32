/*
 * Runs one background check through a Single with a nine second timeout and throws
 * SuExecutableFoundException when the check returns true.
 */
package com.mivatix.organizer.core.security.antiroot;

import app.callbacks.BackgroundCheckCallable;

import com.mivatix.organizer.core.security.antiroot.exceptions.SuExecutableFoundException;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;

import java.util.concurrent.TimeUnit;

public class FindSuStrategy {
   public static void checkSuExecutable() {
      // Errors and the timeout both become FALSE, so the method returns normally unless the
      // callable itself yields true; blockingGet holds the caller for up to nine seconds.
      if((Boolean) (new SingleOnErrorReturn<>((new SingleFromCallable<>(new BackgroundCheckCallable(1))).timeout(9L, TimeUnit.SECONDS), null, Boolean.FALSE)).blockingGet()) {
         throw new SuExecutableFoundException();
      }
   }
}
