package com.mivatix.organizer.toolkit.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.toolkit.bugreport.BugReporter;

import java.util.Hashtable;

/**
 * <p>Renders a {@link String} as a Code 128 barcode in a {@link android.graphics.Bitmap}.</p>
 */
public final class BarcodeWriter {

    /**
     * The {@link Code128Writer} used to encode the barcode matrix.
     */
    public final Code128Writer code128Writer;


    public BarcodeWriter() {
        code128Writer = new Code128Writer();
    }

    //region Creation Methods

    /**
     * Convert the {@link String} passed at parameter to a {@link android.graphics.Bitmap}.
     *
     * @param height Height of the {@link android.graphics.Bitmap} that is returned.
     * @param width Width of the {@link android.graphics.Bitmap} that is returned.
     * @param information The {@link String} information to be converted to a
     *                    {@link android.graphics.Bitmap}.
     * @return The {@link android.graphics.Bitmap} converted, or {@code null} if encoding fails.
     */
    public final Bitmap createBarcodeBitmap(int height, int width, String information) {

        // Logged at DEBUG level, which LogsImpl tags as "(d)".
        final BugReporter reporter = CoreDependenciesProvider.createBugReporter(BarcodeWriter.class);
        reporter.logs
                .beginCall("toBitmap")
                .addParameter(information)
                .addNamedParameter("width", "" + width)
                .addNamedParameter("height", "" + height)
                .log(android.util.Log.DEBUG);

        Hashtable<EncodeHintType, Object> hintMap = new Hashtable<>();
        // An error correction hint is passed even though the format is Code 128.
        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);

        try {
            // The returned matrix may be wider than the requested width; the bitmap follows the
            // matrix size.
            BitMatrix bitMatrix = code128Writer.encode(information, BarcodeFormat.CODE_128, width, height, hintMap);

            int bitMatrixWidth = bitMatrix.getWidth();
            int bitMatrixHeight = bitMatrix.getHeight();


            Bitmap mBitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_8888);


            // Here y walks columns and x walks rows, so setPixel(y, x) gets (column, row) in the
            // correct order.
            for (int y = 0; y < bitMatrixWidth; y++) {
                for (int x = 0; x < bitMatrixHeight; x++) {
                    mBitmap.setPixel(y, x, bitMatrix.get(y, x) ? Color.BLACK : Color.WHITE);
                }
            }

            return mBitmap;

        } catch (IllegalArgumentException exc) {
            reporter.report("toBitmap", exc);
            return null;
        }
    }

    //endregion
}
