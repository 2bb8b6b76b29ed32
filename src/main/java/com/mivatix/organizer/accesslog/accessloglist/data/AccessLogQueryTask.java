/*
 * Loads every access_log row that belongs to one user from the database of that user's selected
 * event. Each row becomes an AccessLogListModel, with defaults in place of missing text. The query
 * runs only when call() is invoked, so an executor can run it off the main thread.
 */
package com.mivatix.organizer.accesslog.accessloglist.data;

import android.database.Cursor;
import android.text.TextUtils;

import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.PerEventDbConstants;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads all access logs of the given user from the per-event database.
 */
public final class AccessLogQueryTask implements Callable<List<AccessLogListModel>> {

    public final UserModel user;

    public AccessLogQueryTask(UserModel user) {
        this.user = user;
    }

    @Override public List<AccessLogListModel> call() {
        // The positional getters below assume that PerEventDbConstants.accessLogColumns lists
        // these columns in this order: id, created-at, event name, type, lecture-or-stand name,
        // initial time, end time, supervisor, operator and quantity. Reordering that array would
        // shift every field read here.
        Cursor cursor = SqliteOpenHelperProvider.getPerEventHelper(this.user.getSelectedEventId()).getWritableDatabase()
                .query("access_log", PerEventDbConstants.accessLogColumns, "user_id=?",
                        new String[]{String.valueOf(this.user.getUserId())}, null, null, null);

        List<AccessLogListModel> accessLogList = new ArrayList<>();

        while (cursor.moveToNext()) {
            int ACCESS_LOG_ID = cursor.getInt(0);
            long ACCESS_LOG_CREATED_AT = cursor.getLong(1);
            String ACCESS_LOG_EVENT_NAME = cursor.getString(2);
            String ACCESS_LOG_TYPE = cursor.getString(3);
            String ACCESS_LOG_LECTURE_OR_STAND_NAME = cursor.getString(4);
            long ACCESS_LOG_INITIAL_TIME = cursor.getLong(5);
            long ACCESS_LOG_END_TIME = cursor.getLong(6);
            String ACCESS_LOG_SUPERVISOR = cursor.getString(7);
            String ACCESS_LOG_OPERATOR = cursor.getString(8);
            int ACCESS_LOG_QUANTITY = cursor.getInt(9);

            // Null text columns become empty strings. A null or empty type falls back to "stand",
            // so the exports, which compare the type with "stand", treat untyped logs as stands.
            AccessLogListModel model = AccessLogListModel.builder()
                    .setId(ACCESS_LOG_ID)
                    .setCreatedAt(ACCESS_LOG_CREATED_AT)
                    .setEventName(ACCESS_LOG_EVENT_NAME == null ? "" : ACCESS_LOG_EVENT_NAME)
                    .setType(ACCESS_LOG_TYPE == null || TextUtils.isEmpty(ACCESS_LOG_TYPE) ? "stand" : ACCESS_LOG_TYPE)
                    .setLectureOrStandName(ACCESS_LOG_LECTURE_OR_STAND_NAME == null ? "" : ACCESS_LOG_LECTURE_OR_STAND_NAME)
                    .setInitialTime(ACCESS_LOG_INITIAL_TIME)
                    .setEndTime(ACCESS_LOG_END_TIME)
                    .setSupervisor(ACCESS_LOG_SUPERVISOR == null ? "" : ACCESS_LOG_SUPERVISOR)
                    .setOperator(ACCESS_LOG_OPERATOR == null ? "" : ACCESS_LOG_OPERATOR)
                    .setQuantity((long) ACCESS_LOG_QUANTITY)
                    .build();

            accessLogList.add(model);
        }

        // Closed once every row has been copied into a model. A query with no matching rows skips
        // the loop and returns an empty list.
        cursor.close();


        return accessLogList;
    }

}
