package com.mivatix.organizer.toolkit.printer.data;

/**
 * Base type of the models that are ready to be printed.
 */
public abstract class BasePrintModel {

}
