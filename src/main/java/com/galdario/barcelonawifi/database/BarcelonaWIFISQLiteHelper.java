package com.galdario.barcelonawifi.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galdario.barcelonawifi.util.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the app's database. The WiFi points ship in assets/zonas.txt, one point a line with its
 * fields in the column order of the zonas table, separated by ';'.
 */
public class BarcelonaWIFISQLiteHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "barcelonawifi.db";
	private static final int DATABASE_VERSION = 1;
	private static final String DATA_FILE = "zonas.txt";

	private Context context;

	public BarcelonaWIFISQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Creates the zonas table and loads the bundled points in the same transaction, so a failed
	 * load leaves no database behind and the next start tries again.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + Constants.TABLE_ZONAS + " ("
				+ Constants.TABLE_ZONAS_STRENGTH + " INTEGER, "
				+ Constants.TABLE_ZONAS_SIGNAL + " TEXT, "
				+ Constants.TABLE_ZONAS_ID + " INTEGER, "
				+ Constants.TABLE_ZONAS_NOMBRE + " TEXT, "
				+ Constants.TABLE_ZONAS_CP + " TEXT, "
				+ Constants.TABLE_ZONAS_LATITUD + " REAL, "
				+ Constants.TABLE_ZONAS_LONGITUD + " REAL, "
				+ Constants.TABLE_ZONAS_BARRIO + " TEXT)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DATA_FILE), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.trim().length() > 0) {
						db.execSQL("INSERT INTO " + Constants.TABLE_ZONAS + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", line.split(";"));
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new SQLException("Cannot read " + DATA_FILE, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Opens the database and closes it again: the first time, that creates it with the bundled
	 * points; later it is kept as it is.
	 */
	public void createDataBase() throws IOException {
		try {
			getWritableDatabase();
			close();
		} catch (SQLException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

}
