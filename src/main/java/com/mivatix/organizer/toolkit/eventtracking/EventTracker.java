/*
 * Its only member is ProfileMethod, an enum that pairs each profile method with a readable label.
 */
package com.mivatix.organizer.toolkit.eventtracking;

public interface EventTracker {
    enum ProfileMethod {
        FB("Facebook"),
        EMAIL("E-mail");

        /**
         * Label each constant passes in, for example "E-mail" for EMAIL.
         */
        private final String methodName;

        ProfileMethod(String methodName) {
            this.methodName = methodName;
        }

        public String methodName() {
            return methodName;
        }
    }
}
