// Stand-in for the Zebra Link-OS SDK's UsbConnection, written from the app's callers: a device stand-in that keeps what was sent.
package com.zebra.sdk.comm;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A connection to a USB printer. No USB transfer happens here: what is written to an open
 * connection is kept in memory, per connection and in a list shared by all connections.
 */
public class UsbConnection {
    private static final List<byte[]> SENT = Collections.synchronizedList(new ArrayList<>());

    private final UsbManager usbManager;
    private final UsbDevice device;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private boolean connected;

    public UsbConnection(UsbManager usbManager, UsbDevice device) {
        this.usbManager = usbManager;
        this.device = device;
    }

    /** Opens the connection; the app must have been granted permission to use the device. */
    public void open() throws ConnectionException {
        if (usbManager == null || device == null) throw new ConnectionException("No USB device");
        if (!usbManager.hasPermission(device)) throw new ConnectionException("No permission for " + device.getDeviceName());
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Sends the bytes to the printer. */
    public void write(byte[] data) throws ConnectionException {
        if (!connected) throw new ConnectionException("Connection is not open");
        synchronized (written) {
            written.write(data, 0, data.length);
        }
        SENT.add(data.clone());
    }

    /**
     * Throws nothing here; the Zebra SDK declares close to throw ConnectionException.
     */
    public void close() {
        connected = false;
    }

    /** Everything written to this connection, in order. */
    public byte[] getWrittenData() {
        synchronized (written) {
            return written.toByteArray();
        }
    }

    /** Every write made on any connection since the last clear, in order. */
    public static List<byte[]> getSentData() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }

    public static void clearSentData() {
        SENT.clear();
    }
}
