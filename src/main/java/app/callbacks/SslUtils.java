/*
 * Turns on TLS session tickets for sockets through Android's SSLSockets.
 */
package app.callbacks;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public abstract class SslUtils {
    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
