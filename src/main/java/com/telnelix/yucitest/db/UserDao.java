/*
 * Stores chat contacts as rows of user name, nick and avatar in table "uers" of chat.db. contains
 * checks whether a row exists, insert and update write all three columns built by values, and
 * getUser rebuilds an EaseUser from a row. Each cursor is closed in a finally block, so an early
 * return does not leave it open.
 */
package com.telnelix.yucitest.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.easeui.domain.EaseUser;

/**
 * The chat contacts (user name, nick, avatar) kept in SQLite, so a chat can show the peer's name.
 */
public class UserDao {
    /**
     * This string is the real table name; DbOpenHelper creates the table from this constant, so
     * the two must stay in step.
     */
    static final String TABLE_NAME = "uers";
    static final String COLUMN_NAME_ID = "username";
    static final String COLUMN_NAME_NICK = "nick";
    static final String COLUMN_NAME_AVATAR = "avatar";

    /**
     * Each UserDao builds its own helper, and the helper opens the database lazily on the first
     * query.
     */
    private final DbOpenHelper dbHelper;

    public UserDao(Context context) {
        dbHelper = new DbOpenHelper(context);
    }

    /** Whether a contact with this user name is stored. */
    public boolean contains(String username) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Selecting the constant 1 only tests whether a row exists; no columns are read.
        Cursor cursor = db.rawQuery("select 1 from " + TABLE_NAME + " where " + COLUMN_NAME_ID + " = ?",
                new String[] { username });
        try {
            // true exactly when the query returned at least one row.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void insert(EaseUser user) {
        // username is the primary key, so inserting an existing name fails, leaving the stored row
        // unchanged; contains tells whether to call update instead.
        dbHelper.getWritableDatabase().insert(TABLE_NAME, null, values(user));
    }

    public void update(EaseUser user) {
        // Rows are matched by the user's own name, so an unknown name changes zero rows and adds
        // none.
        dbHelper.getWritableDatabase().update(TABLE_NAME, values(user), COLUMN_NAME_ID + " = ?",
                new String[] { user.getUsername() });
    }

    /** The stored contact with this user name, or null. */
    public EaseUser getUser(String username) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + COLUMN_NAME_NICK + ", " + COLUMN_NAME_AVATAR + " from "
                + TABLE_NAME + " where " + COLUMN_NAME_ID + " = ?", new String[] { username });
        try {
            // No matching row gives null rather than an empty user.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // The name comes from the argument, since the query selects only nick and avatar, at
            // indexes 0 and 1.
            EaseUser user = new EaseUser(username);
            user.setNick(cursor.getString(0));
            user.setAvatar(cursor.getString(1));
            return user;
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills all three columns, so an update also overwrites nick and avatar with whatever the
     * EaseUser holds, null included.
     */
    private static ContentValues values(EaseUser user) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_ID, user.getUsername());
        values.put(COLUMN_NAME_NICK, user.getNick());
        values.put(COLUMN_NAME_AVATAR, user.getAvatar());
        return values;
    }
}
