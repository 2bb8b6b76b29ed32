/*
 * The three results a QR code read can end in.
 */
package com.mivatix.organizer.barcodescan.business.model

enum class ReadCheckInQrCodeOutcome {
    READ_SUCCESSFULLY,
    ERROR,
    SAME_CODE_REPEATED
}
