/*
 * Abstract contract exposing the two version strings, immediate and flexible.
 */
package com.mivatix.organizer.inappupdate.data.model;

public abstract class InAppUpdateFirebaseDataModel {

    public abstract String getVersionImmediate();

    public abstract String getVersionFlexible();
    
}
