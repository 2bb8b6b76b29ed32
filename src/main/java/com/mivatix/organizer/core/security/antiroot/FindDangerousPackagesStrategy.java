/*
 * Looks up each package from a fixed list and throws DangerousAppFoundException on the first one
 * found. Each lookup is a callable wrapped in a Single, with errors and timeouts mapped to false.
 * blockingGet makes the calling thread wait for each result in turn.
 */
package com.mivatix.organizer.core.security.antiroot;

import android.content.Context;

import app.callbacks.TicketsCallable;

import com.mivatix.organizer.BaseApplication;
import com.mivatix.organizer.core.security.antiroot.exceptions.DangerousAppFoundException;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;

import java.util.concurrent.TimeUnit;

public class FindDangerousPackagesStrategy {
   /**
    * Checked in array order, and the loop stops at the first match.
    */
   public static final String[] dangerousPackages = new String[]{"com.thirdparty.superuser", "eu.chainfire.supersu", "com.noshufou.android.su", "com.koushikdutta.superuser", "com.zachspong.temprootremovejb", "com.ramdroid.appquarantine", "com.topjohnwu.magisk"};
   public final BaseApplication application;
   // The same application, as the Context the package lookup uses.
   public final Context context;

   public FindDangerousPackagesStrategy(BaseApplication application) {
      this.application = application;
      this.context = application;
   }

   public final void checkDangerousPackages() {
      String[] dangerousPackages = FindDangerousPackagesStrategy.dangerousPackages;

      // each package lookup runs with a 5 second timeout
      for(String dangerousPackage : dangerousPackages) {
         // SingleOnErrorReturn turns any error, including the TimeoutException from timeout, into
         // FALSE, so a failing or slow lookup counts as not found. With seven entries and no hit,
         // the caller can be blocked for up to 7 × 5 = 35 seconds.
         if((Boolean) new SingleOnErrorReturn<>((new SingleFromCallable<>(new TicketsCallable(17, this, dangerousPackage))).timeout(5L, TimeUnit.SECONDS), null, Boolean.FALSE).blockingGet()) {
            throw new DangerousAppFoundException();
         }
      }

   }
}
