/*
 * Records which app the user picked from a share chooser. It builds one tracking event, looks at
 * every intent extra as a ComponentName, and writes its package name under "Shared to". It falls
 * back to a placeholder text when there is no component or no package. It then sends the event.
 */
package com.mivatix.organizer.share.business;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.toolkit.eventtracking.AppEventTracker;
import com.mivatix.organizer.toolkit.eventtracking.Event;

import java.util.Set;

public class ApplicationSelectorReceiver extends BroadcastReceiver {
  @Override public final void onReceive(Context context, Intent intent) {
    if (intent == null) return;

    Event event = new Event("Shared an event - more options");

    BaseBundle extras = intent.getExtras();
    if (extras != null) {
      Set<String> keys = extras.keySet();
      if (keys != null) {
        for (String item : keys) {
          try {
            // The cast throws when an extra holds something other than a ComponentName. The catch
            // block reports it and records the placeholder for that extra instead.
            ComponentName sharedEventComp = (ComponentName) extras.get(item);

            String packageName = null;
            if (sharedEventComp != null) packageName = sharedEventComp.getPackageName();

            if (packageName == null) packageName = "Não definido";

            event.putString("Shared to", packageName);
          } catch (Exception e) {
            CoreDependenciesProvider.createBugReporter(ApplicationSelectorReceiver.class)
                .reportException("onReceive", e);
            event.putString("Shared to", "Não definido");
          }
        }
      }
    }

    // Runs even when the intent has no extras, so the event is still tracked without a "Shared to"
    // value.
    AppEventTracker.getInstance().sendEvent(event);
  }
}
