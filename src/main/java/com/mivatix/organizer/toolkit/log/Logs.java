package com.mivatix.organizer.toolkit.log;

/**
 * The nested ForClass and Builder interfaces are empty as well.
 */
public interface Logs {

    interface ForClass {
    }

    interface Builder {
    }
}
