package com.mivatix.organizer.toolkit.printer.business.zebra.domain.mapper

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Turns a label bitmap into a ZPL job that prints it as one graphic field (^GFA, hex data):
 * a pixel is printed black when its luminance is below half.
 */
class BitmapToZplMapper {

    operator fun invoke(bitmap: Bitmap): String {
        val width = bitmap.width
        val height = bitmap.height
        // Rows are padded to whole bytes: a width of 203 gives (203+7)/8 = 26 bytes, with the last
        // 5 bits of each row left blank.
        val bytesPerRow = (width + 7) / 8
        val totalBytes = bytesPerRow * height
        val hex = StringBuilder(totalBytes * 2)
        val pixels = IntArray(width)
        for (y in 0 until height) {
            // Reads one row at a time, so only one row of pixels is held in memory.
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1)
            for (byteIndex in 0 until bytesPerRow) {
                var value = 0
                for (bit in 0 until 8) {
                    val x = byteIndex * 8 + bit
                    if (x < width && isBlack(pixels[x])) {
                        // The leftmost pixel goes to the high bit: bit 0 sets 0x80, bit 7 sets
                        // 0x01.
                        value = value or (0x80 shr bit)
                    }
                }
                hex.append(HEX[value shr 4]).append(HEX[value and 0x0F])
            }
        }
        // The byte total appears twice, as the binary byte count and the graphic field count; the
        // two are equal for uncompressed hex data.
        return "^XA^FO0,0^GFA,$totalBytes,$totalBytes,$bytesPerRow,$hex^FS^XZ"
    }

    private fun isBlack(color: Int): Boolean {
        // Mostly transparent pixels print white.
        if (Color.alpha(color) < 128) return false
        // The weights 0.299, 0.587 and 0.114 are scaled by 1000, so pure green gives 149 and
        // prints white, while pure red gives 76 and prints black.
        val luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000
        return luminance < 128
    }

    private companion object {
        const val HEX = "0123456789ABCDEF"
    }
}
