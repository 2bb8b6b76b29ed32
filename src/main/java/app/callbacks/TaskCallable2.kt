/*
 * Runs one of three jobs chosen by kind, casting target and argument to the types that job
 * expects. Kind 0 decrypts and parses a received UDP datagram into a MessageModel and hands new
 * messages to the WifiMessageManager. Kind 1 writes raw bytes over a USB printer connection and
 * reopens the connection when none is cached. Any other kind renders a PrintModel through a
 * ZebraPrinter. Passing the wrong types for target or argument makes call throw
 * ClassCastException.
 */
package app.callbacks

import android.text.format.Formatter
import android.util.Base64
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider
import com.mivatix.organizer.toolkit.log.LogsImpl
import com.mivatix.organizer.toolkit.log.facade.Logger
import com.mivatix.organizer.toolkit.printer.business.ZebraPrinter
import com.mivatix.organizer.toolkit.printer.business.domain.PreparePrintModelUseCase
import com.mivatix.organizer.toolkit.printer.business.zebra.domain.ZebraPrintUseCase
import com.mivatix.organizer.toolkit.printer.data.PrintModel
import com.mivatix.organizer.toolkit.printer.exceptions.PrintException
import com.mivatix.organizer.toolkit.wifimessage.MessageModel
import com.mivatix.organizer.toolkit.wifimessage.WifiMessageManager
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.comm.UsbConnection
import java.net.DatagramPacket
import java.util.concurrent.Callable
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Callable that runs one of several tasks, selected by [kind].
 */
class TaskCallable2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Callable<Any?> {

    /**
     * The return value depends on kind: true or false for kind 0, the written byte count for kind
     * 1, and the createBitmap2 result for any other kind.
     */
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val manager = target as WifiMessageManager
                val netLogs: LogsImpl = CoreDependenciesProvider.createLogsWithTag("NetworkManager")
                val packet = argument as DatagramPacket
                val hostAddress = packet.address.hostAddress
                val formatted = manager.wifiManager.connectionInfo.ipAddress
                // formatIpAddress turns the int from connectionInfo into dotted text, so it can be
                // compared with the sender's hostAddress string.
                val currentIp = Formatter.formatIpAddress(formatted)
                // Datagrams sent from this device's own Wi-Fi address are only logged, and the job
                // returns false.
                if (hostAddress.equals(currentIp)) {
                    StaticHelpers.logTagMessage(netLogs, "initThread", "Ignoring", 2)
                } else {
                    netLogs.setMethodName("initThread")
                    netLogs.setExtraInfo("Received data: " + packet.address.toString())
                    netLogs.logWithLevel(4)
                    // data is the whole receive buffer, not only packet.length bytes, so the bytes
                    // after the payload are included until the trim removes them.
                    val rawBytes = packet.data
                    // Trim like Java's String.trim(), which also drops the zero padding of the buffer
                    val trimmed = String(rawBytes).trim { it <= ' ' }
                    var decrypted: String? = null
                    // Payload is Base64 text encrypted with AES/CBC
                    try {
                        val iv = IvParameterSpec("RandomInitVector".toByteArray(Charsets.UTF_8))
                        // The same key as Encryptor, which encrypts what the peers send
                        val key = SecretKeySpec("REPLACE_WITH_32_BYTE_SECRET_KEY!".toByteArray(Charsets.UTF_8), "AES")
                        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
                        cipher.init(Cipher.DECRYPT_MODE, key, iv)
                        // A wrong key, bad Base64 or bad padding throws here. The catch below
                        // swallows it.
                        val plain = cipher.doFinal(Base64.decode(trimmed, Base64.DEFAULT))
                        decrypted = String(plain)
                    } catch (e: Exception) {
                        // decrypted stays null when the payload cannot be decrypted
                    }
                    try {
                        val gson = manager.gson
                        // Gson returns null for a null string, so a failed decryption yields a
                        // null fromGson instead of an exception.
                        val fromGson = gson.fromJson(decrypted, MessageModel::class.java) as MessageModel?

                        val last = manager.pendingMessage
                        // Only consecutive repeats are dropped, because equals compares against
                        // the single stored pendingMessage. For example, the sequence A, A, B, A
                        // registers A, B and A.
                        if (last == null || last != fromGson) {
                            // The message is stored before it is registered, so the next datagram
                            // is compared against it even if registerMessage throws.
                            manager.pendingMessage = fromGson
                            manager.registerMessage(netLogs, fromGson)
                            return true
                        } else {
                            netLogs.setMethodName("initThread")
                            netLogs.setExtraInfo("ignore duplicate message")
                            netLogs.logWithLevel(3)
                        }
                    } catch (e: Exception) {
                        // Parse and registration failures are logged under a separate method name
                        // and then fall through to false.
                        netLogs.setMethodName("initThread.whileLoop")
                        netLogs.setThrowable(e)
                        netLogs.log()
                    }
                }
                // Reached for own-address packets, duplicates and failures. Only a newly
                // registered message returns true.
                false
            }
            1 -> {
                val bytes = target as ByteArray
                val useCase = argument as ZebraPrintUseCase
                val length = bytes.size
                val log = Logger.forTag("ZebraPrint", "start")
                log.addNamedParameter("length", length.toString())
                log.logWithLevel(2)
                try {
                    // A cached connection is reused. Otherwise a new connection is opened and
                    // stored in useCase.connection so that later calls can reuse it.
                    val initialConnection = useCase.connection
                    val connection: UsbConnection = if (initialConnection != null) {
                        val writeLog = Logger.forTag("ZebraPrint", "write")
                        writeLog.setResult("Found a connection object")
                        writeLog.logWithLevel(4)
                        initialConnection
                    } else {
                        val writeLog = Logger.forTag("ZebraPrint", "write")
                        writeLog.setResult("Found a null connection object")
                        writeLog.setExtraInfo("Reopening connection...")
                        writeLog.logWithLevel(5)
                        val newConnection = useCase.openConnection()
                        if (newConnection != null) {
                            useCase.connection = newConnection
                            val reopenLog = Logger.forTag("ZebraPrint", "reopen")
                            reopenLog.setResult("Successfully reopened connection")
                            reopenLog.logWithLevel(4)
                            newConnection
                        } else {
                            val reopenLog = Logger.forTag("ZebraPrint", "reopen")
                            reopenLog.setResult("Could not reopen connection")
                            reopenLog.logWithLevel(5)
                            // This exception is caught by the Throwable handler below, so the
                            // caller receives it wrapped in a code -1 ZebraPrintException.
                            throw PrintException.ZebraPrintException("No connection", 5, null)
                        }
                    }
                    connection.write(bytes)
                    val executeLog = Logger.forTag("ZebraPrint", "execute")
                    executeLog.setResult("Success")
                    executeLog.logWithLevel(4)
                    return length
                } catch (e: ConnectionException) {
                    val executeLog = Logger.forTag("ZebraPrint", "execute")
                    executeLog.setThrowable(e)
                    executeLog.logWithLevel(5)
                    throw PrintException.ZebraPrintException("Connection issue", 2, e)
                } catch (t: Throwable) {
                    val executeLog = Logger.forTag("ZebraPrint", "execute")
                    executeLog.setThrowable(t)
                    executeLog.logWithLevel(5)
                    throw PrintException.ZebraPrintException("Caught a throwable", -1, t)
                }
            }
            else -> {
                // The steps run in this order: inflate the printer layout, prepare the model, then
                // render it with createBitmap2 and 310.
                val printer = target as ZebraPrinter
                val model = argument as PrintModel
                printer.inflateLayout()
                val prepared = PreparePrintModelUseCase.prepare(model)
                return printer.createBitmap2(prepared, 310)
            }
        }
    }
}
