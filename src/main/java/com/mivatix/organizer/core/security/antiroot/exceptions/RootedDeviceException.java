/*
 * Unchecked exception whose only state is the message passed to its constructor.
 */
package com.mivatix.organizer.core.security.antiroot.exceptions;

public class RootedDeviceException extends RuntimeException {
   public RootedDeviceException(String message) {
      super(message);
   }
}
