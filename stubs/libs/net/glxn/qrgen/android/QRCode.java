// Stand-in for QRGen's Android QRCode (net.glxn.qrgen.android), written from the app's caller; the encoding is ZXing's.
package net.glxn.qrgen.android;

import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;

/** The text to encode as a QR code, the ZXing hints for it and the ZXing writer that encodes it. */
public class QRCode {
    private final String text;
    private final HashMap<EncodeHintType, Object> hints = new HashMap<>();
    private final QRCodeWriter qrWriter = new QRCodeWriter();

    public QRCode(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** The hints handed to the writer; callers change them in place. */
    public HashMap<EncodeHintType, Object> getHints() {
        return hints;
    }

    public QRCodeWriter getQrWriter() {
        return qrWriter;
    }
}
