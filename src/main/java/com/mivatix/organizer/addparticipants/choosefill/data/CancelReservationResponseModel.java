/*
 * Abstract type for the cancel-reservation response; its status value lives in subclasses.
 */
package com.mivatix.organizer.addparticipants.choosefill.data;

public abstract class CancelReservationResponseModel {
}
