// Stand-in for Firebase A/B Testing's AbtRegistrar, written from the callers of the library's internals.
package com.google.firebase.abt.component;

import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.components.ComponentContainer;

/** Makes the A/B Testing component. */
public class AbtRegistrar {
    /** The component's factory: experiments kept in memory, needing nothing from the container. */
    public static Object a(ComponentContainer container) {
        return new FirebaseABTesting();
    }
}
