/*
 * Declares an empty interface; implementing it adds no methods to provide.
 */
package com.mivatix.organizer.accesslog.filters.business;

public interface FilterAccessLogBo {
}
