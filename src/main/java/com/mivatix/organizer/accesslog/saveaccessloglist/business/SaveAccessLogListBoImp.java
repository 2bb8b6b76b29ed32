/*
 * Business object for saving access log lists; it keeps the local data access object passed to its
 * constructor in a final field.
 */
package com.mivatix.organizer.accesslog.saveaccessloglist.business;

import com.mivatix.organizer.accesslog.saveaccessloglist.data.SaveAccessLogListLocalDaoImp;

public class SaveAccessLogListBoImp {
    public final SaveAccessLogListLocalDaoImp localDao;

    public SaveAccessLogListBoImp(SaveAccessLogListLocalDaoImp ld) {
        localDao = ld;
    }
}
