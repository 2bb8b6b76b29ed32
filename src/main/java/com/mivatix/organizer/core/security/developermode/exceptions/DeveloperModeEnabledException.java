/*
 * Unchecked exception carrying only the message given to its constructor.
 */
package com.mivatix.organizer.core.security.developermode.exceptions;

public class DeveloperModeEnabledException extends RuntimeException {
   public DeveloperModeEnabledException(String message) {
      super(message);
   }
}
