/*
 * Abstract base type for the send-discount e-mail response, with no members.
 */
package com.mivatix.organizer.discountcode.sendemail.data;

public abstract class SendDiscountViaEmailResponseModel {
}
