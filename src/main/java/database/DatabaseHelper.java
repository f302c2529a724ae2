package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database and creates the MYEXPENSES table. The day, month and year of a record
 * are kept in divasam, masam and kollam; expense is an INTEGER so that SUM(expense) stays whole.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // The database is version 1 under this file name.
        super(context, "KanakkuBook.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database file is first created. The column order here is the
        // order of the export's header and fields.
        db.execSQL("CREATE TABLE MYEXPENSES(_id INTEGER PRIMARY KEY AUTOINCREMENT, subject TEXT, description TEXT, "
                + "expense INTEGER, mop TEXT, category TEXT, divasam INTEGER, masam INTEGER, kollam INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
