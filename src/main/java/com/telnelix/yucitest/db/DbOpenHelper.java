/*
 * Opens or creates the SQLite file chat.db, which holds the tables of UserDao and InviteMessgeDao.
 * Both DAOs take their table and column names from their own constants, so renaming a constant
 * changes the schema only for newly created databases.
 */
package com.telnelix.yucitest.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local chat database: the chat contacts (UserDao) and the invitation messages (InviteMessgeDao).
 */
class DbOpenHelper extends SQLiteOpenHelper {

    /**
     * onUpgrade runs only when this number is higher than the one stored in an existing file.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "chat.db";

    DbOpenHelper(Context context) {
        // The application context keeps the helper from holding on to an activity passed in by a
        // caller.
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when chat.db does not exist yet; username is the primary key, so a
        // second row with the same user name is rejected.
        db.execSQL("CREATE TABLE " + UserDao.TABLE_NAME + " ("
                + UserDao.COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
                + UserDao.COLUMN_NAME_NICK + " TEXT, "
                + UserDao.COLUMN_NAME_AVATAR + " TEXT)");
        // AUTOINCREMENT gives every row a new id that is never reused; the sender's name sits in a
        // plain TEXT column.
        db.execSQL("CREATE TABLE " + InviteMessgeDao.TABLE_NAME + " ("
                + InviteMessgeDao.COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + InviteMessgeDao.COLUMN_NAME_FROM + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
