/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.mivatix.organizer.myevents.data;

public class MyEventsLocalDaoImpl {
}
