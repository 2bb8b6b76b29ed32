/*
 * Gives SQLiteDatabase a cursor factory that binds a SupportSQLiteQuery's arguments onto the
 * framework SQLiteQuery just before wrapping that query in a plain SQLiteCursor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram

class SupportCursorFactory(val query: SupportSQLiteQuery) : SQLiteDatabase.CursorFactory {

    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        // The qualified this is needed because the parameter named query shadows the property.
        this@SupportCursorFactory.query.bindTo(FrameworkSQLiteProgram(query!!))
        return SQLiteCursor(masterQuery, editTable, query)
    }

}
