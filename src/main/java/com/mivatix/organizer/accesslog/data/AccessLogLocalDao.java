/*
 * Declares an empty interface; it requires nothing of its implementers.
 */
package com.mivatix.organizer.accesslog.data;

public interface AccessLogLocalDao {
}
