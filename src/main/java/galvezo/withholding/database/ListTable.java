/*
 * Holds the column names and schema of the list table, and the SQL that creates or upgrades it.
 * The helper's onCreate runs the full create statement on a new database, while onUpgrade adds
 * columns to older ones with ALTER TABLE. Other code can use the public column constants to build
 * queries.
 */
package galvezo.withholding.database;

import android.database.sqlite.SQLiteDatabase;

public class ListTable {
	public static final String TABLE_LIST = "list";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_FINYR = "finyr";
	public static final String COLUMN_CASUAL = "casual";
	public static final String COLUMN_RESIDENT = "resident";
	public static final String COLUMN_SCALE = "scale";
	public static final String COLUMN_PAYINT = "payint";
	public static final String COLUMN_ANNSAL = "annsal";
	public static final String COLUMN_EARNINGS = "earnings";
	public static final String COLUMN_ALLOWANCE = "allowance";
	public static final String COLUMN_CHILDNO = "childno";
	public static final String COLUMN_ENTMLA = "entmla";
	public static final String COLUMN_TAXOFFSET = "taxoffset";
	public static final String COLUMN_HELP = "help";
	public static final String COLUMN_SFSS = "sfss";
	public static final String COLUMN_SUPER = "superannuation";
	
	/**
	 * Every column except _id is not null. Amounts are stored as float, the child count as
	 * integer, and the flags as text.
	 */
	private static final  String DATABASE_CREATE = "create table " + TABLE_LIST 
			+ "(" + COLUMN_ID + " integer primary key autoincrement, "
			+ COLUMN_NAME + " text not null, "	
			+ COLUMN_FINYR + " text not null, "
			+ COLUMN_RESIDENT + " text not null, "
			+ COLUMN_CASUAL + " text not null, "
			+ COLUMN_SCALE + " text not null, "
			+ COLUMN_PAYINT + " text not null, "
			+ COLUMN_ANNSAL + " float not null, "
			+ COLUMN_EARNINGS + " float not null, "
			+ COLUMN_ALLOWANCE + " float not null, "
			+ COLUMN_CHILDNO + " integer not null, "
			+ COLUMN_ENTMLA + " text not null, "
			+ COLUMN_TAXOFFSET + " float not null, "
			+ COLUMN_HELP + " text not null, "
			+ COLUMN_SFSS + " text not null, "
			+ COLUMN_SUPER + " text not null);";
	
	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}
	
	/**
	 * When the version rises, casual is always added with default 'false'. Only databases below
	 * version 2 also get resident ('true') and superannuation ('false'). For example, going from 1
	 * to 3 adds all three columns, while going from 2 to 3 adds casual alone.
	 */
	public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		if (newVersion > oldVersion) {
			database.execSQL("ALTER TABLE " + TABLE_LIST + " ADD COLUMN " + COLUMN_CASUAL + " text DEFAULT 'false'");
			if (oldVersion < 2) {
				database.execSQL("ALTER TABLE " + TABLE_LIST + " ADD COLUMN " + COLUMN_RESIDENT + " text DEFAULT 'true'");
				database.execSQL("ALTER TABLE " + TABLE_LIST + " ADD COLUMN " + COLUMN_SUPER + " text DEFAULT 'false'");
			}
		}
	}
}
