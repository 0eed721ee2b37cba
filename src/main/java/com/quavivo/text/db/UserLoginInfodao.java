/*
 * Remembers which user names and passwords logged in on this device, in a SQLite table ordered by
 * its autoincrement _id. getInstance creates one shared instance bound to the application context.
 * saveUserLoginInfo deletes any row with the same name and then inserts a new one, so each name
 * appears once and the latest save has the highest _id. getUserInfoLast reads that row back.
 */
package com.quavivo.text.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user names and passwords that have logged in on this device, kept in SQLite; the newest
 * login comes last.
 */
public class UserLoginInfodao {
    private static final String TABLE = "user_login";

    private static UserLoginInfodao sInstance;

    private final LoginDBHelper mHelper;

    private UserLoginInfodao(Context context) {
        // Keeps the application context rather than the caller's, so the shared instance holds no
        // Activity.
        mHelper = new LoginDBHelper(context.getApplicationContext());
    }

    public static synchronized UserLoginInfodao getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserLoginInfodao(context);
        }
        return sInstance;
    }

    /**
     * Saves a login; a user name saved before gets the new password and becomes the newest.
     */
    public synchronized void saveUserLoginInfo(String username, String password) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Deleting and then inserting moves a re-saved name to the newest position; an update in
        // place would keep its old _id.
        db.delete(TABLE, "username = ?", new String[]{username});
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("password", password);
        // The new row gets the next autoincrement _id, which is what makes it the newest.
        db.insert(TABLE, null, values);
    }

    /**
     * The newest login, or null when none was saved.
     */
    public synchronized UserLoginInfo getUserInfoLast() {
        // Sorts by highest _id first and takes one row: the most recently saved login.
        Cursor c = mHelper.getReadableDatabase().query(TABLE, new String[]{"username", "password"},
                null, null, null, null, "_id DESC", "1");
        try {
            if (c.moveToFirst()) {
                return new UserLoginInfo(c.getString(0), c.getString(1));
            }
            return null;
        } finally {
            // Closed in finally, so the cursor is released on both returns.
            c.close();
        }
    }

    public static class UserLoginInfo {
        public final String username;
        public final String password;

        UserLoginInfo(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    private static class LoginDBHelper extends SQLiteOpenHelper {

        LoginDBHelper(Context context) {
            super(context, "user_login.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, password TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
