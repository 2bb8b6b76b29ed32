/*
 * Local data access class for saved access log lists; it declares no fields or methods.
 */
package com.mivatix.organizer.accesslog.saveaccessloglist.data;

public class SaveAccessLogListLocalDaoImp {
}
