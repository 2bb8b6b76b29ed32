package com.mivatix.organizer.accesslog.config.data;

/**
 * Local data of the access-log configuration (the stored lists of the user).
 */
public interface AccessLogConfigLocalDao {
}
