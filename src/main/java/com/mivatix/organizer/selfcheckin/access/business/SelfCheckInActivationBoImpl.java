/*
 * Empty class with no fields or methods.
 */
package com.mivatix.organizer.selfcheckin.access.business;

public class SelfCheckInActivationBoImpl {

}
