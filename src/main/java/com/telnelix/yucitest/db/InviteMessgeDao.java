/*
 * Deletes invitation rows from the new_friends_msgs table of chat.db by sender name, opening the
 * database through its own DbOpenHelper.
 */
package com.telnelix.yucitest.db;

import android.content.Context;

/**
 * The invitation messages received from chat users, kept in SQLite.
 */
public class InviteMessgeDao {
    static final String TABLE_NAME = "new_friends_msgs";
    static final String COLUMN_NAME_ID = "id";
    /**
     * Holds the sender's name; deleteMessage matches on this column.
     */
    static final String COLUMN_NAME_FROM = "username";

    private final DbOpenHelper dbHelper;

    public InviteMessgeDao(Context context) {
        dbHelper = new DbOpenHelper(context);
    }

    /** Deletes the messages from this user. */
    public void deleteMessage(String from) {
        // Every row from this sender is removed, and a name with no rows deletes nothing and
        // raises no error.
        dbHelper.getWritableDatabase().delete(TABLE_NAME, COLUMN_NAME_FROM + " = ?", new String[] { from });
    }
}
