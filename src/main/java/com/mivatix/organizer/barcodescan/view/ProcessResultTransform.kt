/*
 * Maps a barcode to its display value for joined log text, using "<empty>" when absent.
 */
package com.mivatix.organizer.barcodescan.view

import com.google.mlkit.vision.barcode.common.Barcode

internal object ProcessResultTransform : (Barcode) -> CharSequence {

    override fun invoke(barcode: Barcode) = barcode.displayValue
        ?: "<empty>"
}
