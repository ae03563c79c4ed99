/*
 * Opens the SQLite file listtable.db at schema version 3 and passes table creation and version
 * upgrades to the static methods of ListTable.
 */
package galvezo.withholding.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ListDatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "listtable.db";
	private static final int DATABASE_VERSION = 3;
	
	public ListDatabaseHelper(Context context){
		// A null cursor factory gives default cursors. Raising DATABASE_VERSION makes
		// SQLiteOpenHelper call onUpgrade on existing databases.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	
	public void onCreate(SQLiteDatabase database) {
		ListTable.onCreate(database);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int  newVersion) {
		ListTable.onUpgrade(db, oldVersion, newVersion);
	}
}
