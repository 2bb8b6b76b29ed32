// Stand-in for the Zebra Link-OS SDK's ConnectionException, written from the app's callers.
package com.zebra.sdk.comm;

/** A connection to a printer could not be opened or used. */
public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }
}
