/*
 * Runs socket work for a Wi-Fi message manager, choosing one of three jobs by selector. Selector 0
 * disconnects and closes the manager's socket and logs the disconnection, and 1 only closes it,
 * ignoring any failure. Any other value opens a broadcast UDP socket on the manager's address at
 * port 6060 and receives packets in a loop, handing each packet to a callable run on RxJava's
 * computation scheduler so that processing does not hold up the next receive. The manager's
 * running flag is set true once the socket is bound and false when the loop ends or throws.
 */
package app.callbacks;

import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.wifimessage.WifiMessageManager;

import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.nio.channels.DatagramChannel;

public final class WifiNetworkRunnable implements Runnable {
    public final int selector;
    public final WifiMessageManager manager;

    public WifiNetworkRunnable(WifiMessageManager manager, int selector) {
        this.selector = selector;
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.selector;
        if (i == 0) {
            WifiMessageManager manager = this.manager;
            manager.socket.disconnect();
            manager.socket.close();
            LogsImpl logsImpl = CoreDependenciesProvider.createTaggedLogs("NetworkManager");
            logsImpl.beginCall("onConnectionChanged.newThread");
            logsImpl.setExtraInfo("disconnected");
            logsImpl.logWithLevel(2);
        } else if (i != 1) {
            WifiMessageManager manager = this.manager;
            manager.getClass();
            LogsImpl logsImpl = CoreDependenciesProvider.createTaggedLogs("NetworkManager");
            try {
                manager.socket = DatagramChannel.open().socket();
                // Address reuse is set before bind because the option only takes effect on an
                // unbound socket.
                manager.socket.setReuseAddress(true);
                manager.socket.bind(new InetSocketAddress(manager.address, 6060));
                manager.socket.setBroadcast(true);
                manager.running = true;
                logsImpl.beginCall("initThread");
                logsImpl.logWithLevel(2);
                // receive blocks, so each pass waits for a packet; closing the socket from another
                // job makes the pending receive throw, which ends the loop through the catch
                // below.
                while (!manager.stopRequested || manager.socket.isConnected() || !manager.socket.isClosed()) {
                    logsImpl.beginCall("initThread");
                    logsImpl.setExtraInfo("waiting for a new message");
                    logsImpl.logWithLevel(4);
                    // A fresh 10240-byte buffer per packet lets each callable own its data while
                    // the next receive proceeds; longer datagrams are truncated to that size.
                    byte[] buffer = new byte[10240];
                    DatagramPacket datagramPacket = new DatagramPacket(buffer, 10240);
                    manager.socket.receive(datagramPacket);
                    TaskCallable2 packetCallable = new TaskCallable2(0, manager, datagramPacket);
                    new ObservableFromCallable(packetCallable).subscribeOn(Schedulers.computation()).subscribe();
                }
                logsImpl.beginCall("initThread");
                logsImpl.setExtraInfo("end receiver message");
                logsImpl.logWithLevel(4);
                manager.running = false;
            } catch (Throwable th) {
                // Resetting the flag here keeps running accurate when opening, binding or
                // receiving fails.
                manager.running = false;
                StaticHelpers.logException(logsImpl, "initThread", th, 5);
            }
        } else {
            WifiMessageManager manager = this.manager;
            manager.getClass();
            try {
                manager.socket.close();
            } catch (Exception ignored) {
            }
        }
    }
}
