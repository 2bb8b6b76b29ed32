/*
 * Declares an empty interface; implementing it adds no methods to provide.
 */
package com.mivatix.organizer.accesslog.accessloglist.business;

public interface AccessLogListBo {
}
