package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalsanex.KanakkuBook.ViewActivity;

/**
 * The screens' database manager: open() opens the database; monthSum() and monthIncomeSum() give
 * the sum of the month chosen on the view screen, all of it and its income, each already on its
 * one row.
 */
public class DatabaseManager {
    public final Context context;
    /**
     * This stays null until open() is called, and every query below reads it.
     */
    public SQLiteDatabase database;

    public DatabaseManager(Context context) {
        this.context = context;
    }

    public void open() {
        database = new DatabaseHelper(context).getWritableDatabase();
    }

    public Cursor monthSum() {
        return sum("masam=? AND kollam=?",
                String.valueOf(ViewActivity.selectedMonth), String.valueOf(ViewActivity.selectedYear));
    }

    public Cursor monthIncomeSum() {
        // The category is compared as text with the view screen's income title.
        return sum("masam=? AND kollam=? AND category=?", String.valueOf(ViewActivity.selectedMonth),
                String.valueOf(ViewActivity.selectedYear), String.valueOf(ViewActivity.incomeTitle));
    }

    private Cursor sum(String selection, String... args) {
        // When no row matches, SUM gives a single row with a NULL total rather than zero. The
        // cursor is moved onto that one row so the caller can read column 0 at once. The caller
        // closes it.
        Cursor cursor = database.query("MYEXPENSES", new String[]{"SUM(expense) as total"}, selection, args, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }
}
