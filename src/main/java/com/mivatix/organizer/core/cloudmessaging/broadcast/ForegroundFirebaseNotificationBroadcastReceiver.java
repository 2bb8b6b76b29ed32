/*
 * Listens for a broadcast whose action matches a string resource, ignoring case, and answers it by
 * opening LoginActivity in a new, cleared task. The activity gets the extras of the bundle stored
 * under EXTRA_BUNDLE plus a true flag keyed by this receiver's class name.
 */
package com.mivatix.organizer.core.cloudmessaging.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivatix.organizer.R;
import com.mivatix.organizer.login.view.LoginActivity;

public final class ForegroundFirebaseNotificationBroadcastReceiver extends BroadcastReceiver {
   
	public static final int DEFAULT_VALUE = 0;

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Both the resource lookup and startActivity need the context, so without one the
		// broadcast is dropped.
		if (context == null) 
			return;
		
		if (intent != null) {
			String action = context.getString(R.string.intent_broadcast_foreground_firebase_notification);
			
			if (action.equalsIgnoreCase(intent.getAction())) 
				handleForegroundFirebaseNotification(context, intent);
		}
	}
	
	private void handleForegroundFirebaseNotification(Context context, Intent intent) {
	    Bundle data = intent.getBundleExtra("EXTRA_BUNDLE");
	    Intent it = new Intent(context, LoginActivity.class);
	    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

	    if (data != null)
	        it.putExtras(data);

	    it.putExtra("ForegroundFirebaseNotificationBroadcastReceiver", true);
	    context.startActivity(it);
	}
}
