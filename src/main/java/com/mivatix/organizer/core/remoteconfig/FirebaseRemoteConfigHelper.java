/*
 * Wraps one FirebaseRemoteConfig in a lazily created shared helper that starts config activation
 * and logs how each Firebase task ended. getInstance builds the helper from
 * FirebaseRemoteConfig.getInstance() on first use and returns the same object afterwards.
 * initialize hands the activate task to a RemoteConfigListener that holds this helper.
 * logTaskResult is static, so any listener can report a finished task together with its
 * FirebaseTaskType.
 */
package com.mivatix.organizer.core.remoteconfig;

import app.callbacks.RemoteConfigListener;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

public final class FirebaseRemoteConfigHelper {
   public static FirebaseRemoteConfigHelper instance;
   /**
    * Holds the seconds value passed to setFetchIntervalInSeconds; nothing in this class writes a
    * time into it.
    */
   public long lastFetchTime;
   public final FirebaseRemoteConfig remoteConfig;

   public FirebaseRemoteConfigHelper(FirebaseRemoteConfig remoteConfig) {
      this.remoteConfig = remoteConfig;
   }

   /**
    * The helper is created on the first call and reused after that; because the instance field is
    * public, a helper assigned there directly is returned unchanged.
    */
   public static FirebaseRemoteConfigHelper getInstance() {
      if(instance == null) {
         instance = new FirebaseRemoteConfigHelper(FirebaseRemoteConfig.getInstance());
      }

      return instance;
   }

   /**
    * A successful task logs a result message. A failed task logs its exception, or, when Firebase
    * reports failure with a null exception, a new Exception naming the task type so the entry
    * still carries a throwable; both failure paths use the same level, which differs from the
    * success level.
    */
   public static void logTaskResult(Task task, FirebaseTaskType type) {
      LogsImpl logger = Logger.forTag("FirebaseRemoteConfigHelper", "onComplete");
      logger.addNamedParameter("type", type.name());
      if(task.isSuccessful()) {
         logger.setResult("Firebase task is successful");
         logger.logWithLevel(4);
      } else {
         Exception exception = task.getException();
         if(exception == null) {
            logger.setThrowable(new Exception("Firebase task.exception is null. TaskType = " + type.name()));
            logger.logWithLevel(5);
         } else {
            logger.setThrowable(exception);
            logger.logWithLevel(5);
         }
      }

   }

   /**
    * Kept in lastFetchTime, which the fetch in RemoteConfigListener uses as its minimum interval.
    */
   public final void setFetchIntervalInSeconds(long seconds) {
      lastFetchTime = seconds;
   }

   /**
    * Starts the chain of RemoteConfigListener: activates the stored values, then fetches and
    * activates the fetched ones.
    */
   public final void initialize() {
      remoteConfig.activate().addOnCompleteListener(new RemoteConfigListener(this, 2));
   }
}
