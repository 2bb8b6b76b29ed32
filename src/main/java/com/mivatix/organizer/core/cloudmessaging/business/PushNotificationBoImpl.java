/*
 * Holds only a public, mutable static field typed as the class itself.
 */
package com.mivatix.organizer.core.cloudmessaging.business;

public final class PushNotificationBoImpl {
	
    public static PushNotificationBoImpl instance;
}
