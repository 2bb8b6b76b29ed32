/*
 * Names the kinds of in-app update: flexible, immediate or none.
 */
package com.mivatix.organizer.inappupdate.domain.model;

public enum UpdateEnumType {

    FLEXIBLE,
    IMMEDIATE,
    NONE

}
