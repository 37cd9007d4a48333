/*
 * Opens the SQLite database named by the event's context, creating its tables from the schema.sql
 * asset the first time it is opened; queries and writes all go through the writable database.
 */
package com.dralatix.core.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dralatix.core.QMContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * One SQLite database per event app, created from the schema file in the assets.
 */
public class QMDatabaseManager extends SQLiteOpenHelper {

    public static final String SCHEMA_FILE = "schema.sql";

    private final Context mContext;

    public QMDatabaseManager(Context context, QMContext qmContext) {
        super(context, qmContext.getDatabaseName(), null, 1);
        mContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = mContext.getAssets().open(SCHEMA_FILE)) {
            // Splits the file at every ';', so 'CREATE TABLE a (...); CREATE TABLE b (...);' gives
            // two statements and a trailing blank piece, which the check below skips.
            Scanner schema = new Scanner(in, "UTF-8").useDelimiter(";");
            while (schema.hasNext()) {
                String statement = schema.next();
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // onCreate cannot throw a checked exception, so a missing or unreadable schema is
            // rethrown unchecked.
            throw new IllegalStateException("Cannot read " + SCHEMA_FILE, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    public Cursor query(String sql, String... args) {
        return getDatabase().rawQuery(sql, args);
    }
}
