/*
 * Declares an empty interface with no members for implementers to provide.
 */
package com.mivatix.organizer.accesslog.accessloglist.data;

public interface AccessLogListLocalDao {
}
