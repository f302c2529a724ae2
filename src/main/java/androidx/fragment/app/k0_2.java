package androidx.fragment.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalsanex.KanakkuBook.ViewActivity;

import database.DatabaseHelper;

/**
 * The screens' database manager: v() opens the database into q; i() and h() give the sum of the
 * month chosen on the view screen, all of it and its income, each already on its one row.
 */
public class k0_2 {
    public final Context context;
    public SQLiteDatabase q;

    public k0_2(Context context) {
        this.context = context;
    }

    public void v() {
        q = new DatabaseHelper(context).getWritableDatabase();
    }

    public Cursor i() {
        return sum("masam=? AND kollam=?",
                String.valueOf(ViewActivity.selectedMonth), String.valueOf(ViewActivity.selectedYear));
    }

    public Cursor h() {
        return sum("masam=? AND kollam=? AND category=?", String.valueOf(ViewActivity.selectedMonth),
                String.valueOf(ViewActivity.selectedYear), String.valueOf(ViewActivity.incomeTitle));
    }

    private Cursor sum(String selection, String... args) {
        Cursor cursor = q.query("MYEXPENSES", new String[]{"SUM(expense) as total"}, selection, args, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }
}
