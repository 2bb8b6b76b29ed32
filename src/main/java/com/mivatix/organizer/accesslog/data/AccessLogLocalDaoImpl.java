/*
 * Declares an empty type that the insert callable keeps a reference to.
 */
package com.mivatix.organizer.accesslog.data;

public final class AccessLogLocalDaoImpl {
}
