/*
 * Bundles three checks handed in through the constructor (su executable, dangerous packages and
 * the debug check) with a main-thread Handler and a slot for a scheduled future. Nothing in this
 * class runs the checks or sets scheduledTask.
 */
package com.mivatix.organizer.core.security;

import android.os.Handler;
import android.os.Looper;

import com.mivatix.organizer.core.security.antidebug.AntiDebugStrategy;
import com.mivatix.organizer.core.security.antiroot.FindDangerousPackagesStrategy;
import com.mivatix.organizer.core.security.antiroot.FindSuStrategy;

import java.util.concurrent.ScheduledFuture;

public class SecurityStrategy {
   public ScheduledFuture scheduledTask;
   /**
    * Bound to the main looper, so anything posted through it runs on the UI thread.
    */
   public final Handler handler = new Handler(Looper.getMainLooper());
   public final FindSuStrategy findSuStrategy;
   public final FindDangerousPackagesStrategy findDangerousPackagesStrategy;
   public final AntiDebugStrategy antiDebugStrategy;

   public SecurityStrategy(FindSuStrategy findSuStrategy, FindDangerousPackagesStrategy findDangerousPackagesStrategy, AntiDebugStrategy antiDebugStrategy) {
      this.findSuStrategy = findSuStrategy;
      this.findDangerousPackagesStrategy = findDangerousPackagesStrategy;
      this.antiDebugStrategy = antiDebugStrategy;
   }
}
