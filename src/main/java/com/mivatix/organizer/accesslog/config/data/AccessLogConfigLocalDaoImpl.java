package com.mivatix.organizer.accesslog.config.data;

/**
 * Carries no state; the work is done by the tasks that receive it.
 */
public final class AccessLogConfigLocalDaoImpl implements AccessLogConfigLocalDao {
}
