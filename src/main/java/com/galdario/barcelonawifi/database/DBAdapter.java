/*
 * Wraps a SQLite database opened through BarcelonaWIFISQLiteHelper and passes calls on to the
 * Android query, insert, update and delete methods, turning list arguments into arrays with
 * Util.crearArray. Callers use it in order: createDataBase, then open, then any queries, then
 * close. Every query reads the database field that open sets, so a query made before open has no
 * database to run on. The select, selectGroupBy and selectOrder overloads fill each clause they
 * omit with null and all end in the seven-argument select.
 */
package com.galdario.barcelonawifi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galdario.barcelonawifi.util.Util;

import java.io.IOException;
import java.util.List;

public class DBAdapter {

	private Context context;
	private SQLiteDatabase database;
	private BarcelonaWIFISQLiteHelper dbHelper;

	public DBAdapter(Context context) {
		this.context = context;
		dbHelper = new BarcelonaWIFISQLiteHelper(this.context);
	}

	/**
	 * An IOException from the helper is only logged, so this returns normally even when creation
	 * failed and the caller cannot tell.
	 */
	public void createDataBase() {
		try {
			dbHelper.createDataBase();
		} catch (IOException ioe) {
			Log.e("DBAdapter: createDataBase", ioe.getMessage());
		}
	}

	/**
	 * Read-only callers get getReadableDatabase; pass true before any insert, update or delete.
	 */
	public void open(boolean writable) {
		if (writable) {
			database = dbHelper.getWritableDatabase();
		} else {
			database = dbHelper.getReadableDatabase();
		}
	}

	/**
	 * Closes through the helper, but the database field keeps its reference, so open must be
	 * called again before further queries.
	 */
	public void close() {
		dbHelper.close();
	}

	public Cursor execSQL(String query) {
		return execSQL(query, null);
	}

	/**
	 * The selectionArgs fill the ? placeholders of query in order, after they are converted to the
	 * array that rawQuery takes.
	 */
	public Cursor execSQL(String query, List<String> selectionArgs) {
		return database.rawQuery(query, Util.crearArray(selectionArgs));
	}

	public Cursor select(String table) {
		return select(table, null, null,
				null, null, null, null);
	}

	public Cursor select(String table, List<String> columns) {
		return select(table, columns, null, null,
				null, null, null);
	}

	public Cursor select(String table, String selection) {
		return select(table, null, selection, null,
				null, null, null);
	}

	public Cursor select(String table, List<String> columns, String selection) {
		return select(table, columns, selection, null,
				null, null, null);
	}

	public Cursor selectGroupBy(String table, String selection, String groupBy) {
		return select(table, null, selection, null,
				groupBy, null, null);
	}
	
	public Cursor selectGroupBy(String table, String selection, String groupBy, String having) {
		return select(table, null, selection, null,
				groupBy, having, null);
	}

	public Cursor selectGroupBy(String table, List<String> columns, String groupBy) {
		return select(table, columns, null, null,
				groupBy, null, null);
	}

	public Cursor selectGroupBy(String table, List<String> columns,	String selection, List<String> selectionArgs, String groupBy) {
		return select(table, columns, selection, selectionArgs, groupBy, null, null);
	}
	
	public Cursor selectGroupBy(String table, List<String> columns, String selection, String groupBy, String having) {
		return select(table, columns, selection, null, groupBy, having, null);
	}
	
	public Cursor selectGroupBy(String table, List<String> columns, String selection, List<String> selectionArgs, String groupBy, String having) {
		return select(table, columns, selection, selectionArgs, groupBy, having, null);
	}

	public Cursor selectOrder(String table, String selection, String orderBy) {
		return select(table, null, selection, null,
				null, null, orderBy);
	}

	public Cursor selectOrder(String table, List<String> columns, String selection, String orderBy) {
		return select(table, columns, selection, null, null, null, orderBy);
	}

	public Cursor selectOrder(String table, List<String> columns, String selection, List<String> selectionArgs, String orderBy) {
		return select(table, columns, selection, selectionArgs, null, null, orderBy);
	}

	/**
	 * SQLiteDatabase.query leaves out each null clause and selects every column when columns is
	 * null. For example, select("t", null, "a=?", ["x"], null, null, "a") runs SELECT * FROM t
	 * WHERE a='x' ORDER BY a.
	 */
	public Cursor select(String table, List<String> columns, String selection, List<String> selectionArgs, String groupBy, String having, String orderBy) {
		return database.query(table, Util.crearArray(columns), selection, Util.crearArray(selectionArgs), groupBy, having, orderBy);
	}

	/**
	 * Returns the new row id, or -1 if SQLiteDatabase.insert fails.
	 */
	public long insert(String table, ContentValues values) {
		return database.insert(table, null, values);
	}

	/**
	 * Returns the number of rows changed; the args fill the ? placeholders in where.
	 */
	public int update(String table, ContentValues values, String where, List<String> args) {
		return database.update(table, values, where, Util.crearArray(args));
	}

	/**
	 * Returns the number of rows deleted; a null where deletes every row of the table.
	 */
	public int delete(String table, String where, List<String> args) {
		return database.delete(table, where, Util.crearArray(args));
	}

}
