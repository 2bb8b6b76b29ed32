// Stand-in for Firebase Performance Monitoring's FirebasePerfRegistrar, written from the callers of the library's internals.
package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.perf.transport.TransportManager;

/** Makes the Performance Monitoring component. */
public class FirebasePerfRegistrar {
    /** The component's factory: the transport manager that the metrics are logged through. */
    public static Object a(ComponentContainer container) {
        return TransportManager.getInstance();
    }
}
