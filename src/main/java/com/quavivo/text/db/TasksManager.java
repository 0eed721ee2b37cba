/*
 * Keeps game download tasks in a SQLite table and mirrors them in an in-memory list, so they
 * survive restarts. Callers take the single instance from getImpl(). Each task method reaches
 * init(), which on first use opens the database through the application context and loads every
 * row in insertion order. addTask and removeTask change the table and the list together, keyed by
 * game id, and every method synchronizes on the one instance that guards the shared list and
 * helper.
 */
package com.quavivo.text.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.TasksManagerModel;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The game download tasks, kept in a SQLite table so that they outlive the app. Each task ties a
 * game to the url and path FileDownloader downloads it with.
 */
public class TasksManager {
    private static final String TABLE = "tasks";

    /**
     * Created lazily by getImpl and never reset, so the loaded list lives for the whole process.
     */
    private static TasksManager sInstance;

    private TasksDBHelper mHelper;
    /**
     * In-memory copy of the table in _id order; it is never handed out directly, only copied.
     */
    private final List<TasksManagerModel> mModelList = new ArrayList<>();

    private TasksManager() {
    }

    public static synchronized TasksManager getImpl() {
        if (sInstance == null) {
            sInstance = new TasksManager();
        }
        return sInstance;
    }

    /**
     * Opens the task table and loads it; later calls do nothing.
     */
    public synchronized void init() {
        // mHelper doubles as the loaded flag: once it is set, the rows are already in mModelList.
        if (mHelper != null) {
            return;
        }
        mHelper = new TasksDBHelper(HsApplication.getInstance());
        // Reads every column, ordered by _id, so the list keeps the order in which tasks were
        // added.
        Cursor c = mHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
        try {
            while (c.moveToNext()) {
                mModelList.add(new TasksManagerModel(
                        c.getInt(c.getColumnIndex("id")),
                        c.getString(c.getColumnIndex("gameid")),
                        c.getString(c.getColumnIndex("gamename")),
                        c.getString(c.getColumnIndex("url")),
                        c.getString(c.getColumnIndex("path")),
                        c.getString(c.getColumnIndex("packagename")),
                        c.getInt(c.getColumnIndex("status"))));
            }
        } finally {
            // Closed in finally, so a failing row read does not leak the cursor.
            c.close();
        }
    }

    /**
     * A copy of the task list: callers may remove entries from it.
     */
    public synchronized List<TasksManagerModel> getAllTasks() {
        init();
        return new ArrayList<>(mModelList);
    }

    public synchronized TasksManagerModel getTaskModelByGameId(String gameId) {
        init();
        // A null id matches nothing, so removeTask(null) does nothing.
        if (gameId == null) {
            return null;
        }
        for (TasksManagerModel model : mModelList) {
            if (gameId.equals(model.getGameId())) {
                return model;
            }
        }
        return null;
    }

    /**
     * Stores the download of a game, replacing an earlier task of the same game.
     */
    public synchronized TasksManagerModel addTask(String gameId, String gameName, String packageName, String url,
                                                  String path) {
        // This also runs init(), which the mHelper use below depends on, and it keeps one task per
        // game id.
        removeTask(gameId);
        // The id depends only on url and path: the same url saved to the same path always yields
        // the same id.
        int id = FileDownloadUtils.generateId(url, path);
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("gameid", gameId);
        values.put("gamename", gameName);
        values.put("url", url);
        values.put("path", path);
        values.put("packagename", packageName);
        // New tasks start at status 0; nothing in this class changes it afterwards.
        values.put("status", 0);
        mHelper.getWritableDatabase().insert(TABLE, null, values);
        TasksManagerModel model = new TasksManagerModel(id, gameId, gameName, url, path, packageName, 0);
        mModelList.add(model);
        return model;
    }

    /**
     * Forgets the download of a game (its downloaded data is cleared by the caller).
     */
    public synchronized void removeTask(String gameId) {
        init();
        TasksManagerModel old = getTaskModelByGameId(gameId);
        if (old != null) {
            // Deletes the rows of this game id, then the matching entry from the list, keeping
            // both in step.
            mHelper.getWritableDatabase().delete(TABLE, "gameid = ?", new String[]{gameId});
            mModelList.remove(old);
        }
    }

    private static class TasksDBHelper extends SQLiteOpenHelper {

        TasksDBHelper(Context context) {
            super(context, "game_tasks.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER,"
                    + " gameid TEXT, gamename TEXT, url TEXT, path TEXT, packagename TEXT, status INTEGER)");
        }

        /**
         * Only version 1 exists; the empty upgrade leaves existing tables untouched.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
