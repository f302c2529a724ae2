/*
 * Robolectric tests of the record screens against the real MYEXPENSES table. They cover adding a
 * record with its field checks; the main screen's list, sums, chart and empty state; its menu and
 * back key; and editing or deleting a tapped record. Rows go in through Records.insert or the add
 * screen and are read back through table(). The spinners' lists are set before each test, so no
 * server is needed.
 */
package com.zalsanex.KanakkuBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.icu.util.Calendar;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import database.DatabaseManager;

import com.zalsanex.DainandinaKharcuPustaka.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Calendar months count from 0 while the table keeps masam from 1, so a March record has masam
     * 3.
     */
    private final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private final int year = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * Resets the static lists before each test, so the spinners offer the placeholder at position
     * 0 and Cash and Food at position 1, and nothing from an earlier test carries over.
     */
    @Before
    public void serverLists() {
        SelectonActivity.categoryList = new ArrayList<>(List.of(app.getString(R.string.mycategory_Initial_value), "Food", "Income"));
        SelectonActivity.mopList = new ArrayList<>(List.of(app.getString(R.string.mop_initial_value), "Cash"));
        MainActivity.categoryNames = null;
    }

    /**
     * Opens its own manager and returns the rows with a fixed column order, already on the first
     * row, so callers read indexes 0 to 7 (2 is expense). getCount() does not depend on that
     * position.
     */
    private Cursor table() {
        DatabaseManager db = new DatabaseManager(app);
        db.open();
        Cursor cursor = db.database.rawQuery("SELECT subject, description, expense, mop, category, divasam, masam, kollam FROM MYEXPENSES", null);
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Checks the latest toast, so each click proves which missing field the add screen reported.
     */
    private void click(AddDataActivity add, int expectedToast) {
        add.findViewById(R.id.add_record).performClick();
        assertEquals(app.getString(expectedToast), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Idling the main looper lets the spinner's selection reach its listener before the next
     * click.
     */
    private void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addChecksTheFieldsInOrderThenSavesTheRecordAndOpensMain() {
        // Each click reports only the first missing field, in the order date, subject,
        // description, expense, mode, category; filling that field moves the message on to the
        // next one.
        AddDataActivity add = Robolectric.buildActivity(AddDataActivity.class).setup().get();
        click(add, R.string.please_select_date);
        // Month 2 is March because the picker counts from 0, so the field shows 5-3-2024 and the
        // row stores masam 3.
        Records.pickDate(add.findViewById(R.id.calendarView), 2024, 2, 5);
        assertEquals("5-3-2024", add.dateEditText.getText().toString());
        click(add, R.string.please_enter_product_or_item);
        add.subjectEditText.setText("Rice");
        click(add, R.string.please_enter_proper_description);
        add.descriptionEditText.setText("5 kg");
        click(add, R.string.please_enter_expense);
        add.expenseEditText.setText("450");
        click(add, R.string.please_select_mode);
        choose(add.mopSpinner, 1);
        click(add, R.string.please_select_category);
        choose(add.categorySpinner, 1);
        // With all six fields set, the same click saves the record instead of toasting, and starts
        // MainActivity.
        add.findViewById(R.id.add_record).performClick();

        Cursor row = table();
        assertEquals(1, row.getCount());
        assertEquals("Rice|5 kg|450|Cash|Food|5|3|2024", String.join("|", row.getString(0), row.getString(1),
                row.getString(2), row.getString(3), row.getString(4), row.getString(5), row.getString(6), row.getString(7)));
        assertEquals(MainActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainShowsTheLatest25RecordsTheSumsAndTheChart() {
        // 27 records in all: 25 of 20 each, an income of 2000, and one of 100 from last year,
        // inserted last.
        for (int i = 0; i < 25; i++) Records.insert(app, "Tea " + i, 20, "Cash", "Food", 1, month, year);
        Records.insert(app, "Salary", 2000, "Bank", "Income", 2, month, year);
        Records.insert(app, "Last year", 100, "Cash", "Food", 3, month, year - 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // All records 2600 less income 2000; this month's income 2000, its spending 500.
        assertEquals("Expense: 600 /- Income this month: 2000 /- Balance: 1500 /- ",
                ((TextView) main.findViewById(R.id.textViewSum)).getText().toString());
        ListView list = main.findViewById(R.id.list_view);
        // The list stops at 25 of the 27 records, and its first item is the one inserted last, so
        // it runs newest first.
        assertEquals(25, list.getAdapter().getCount());
        assertEquals("Last year", ((Cursor) list.getAdapter().getItem(0)).getString(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.pie_chart).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void mainShowsOnlyTheEmptyMessageWithNoRecordsAndTheListWithEitherKind() {
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty).getVisibility());
        for (int id : new int[]{R.id.list_view, R.id.pie_chart, R.id.textViewSum, R.id.txtTitle}) {
            assertEquals(View.GONE, empty.findViewById(id).getVisibility());
        }
        // One expense alone is enough to show the list; the case below shows that one income alone
        // is enough too.
        Records.insert(app, "Rice", 500, "Cash", "Food", 1, month, year);
        MainActivity spent = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, spent.listView.getVisibility());
        // No income counts as nothing, not as 1.
        assertEquals("Expense: 500 /- Income this month: 0 /- Balance: -500 /- ",
                ((TextView) spent.findViewById(R.id.textViewSum)).getText().toString());
        DatabaseManager db = new DatabaseManager(app);
        db.open();
        // Every row is deleted before the income goes in, so the last screen sees a table whose
        // only record is income.
        db.database.delete("MYEXPENSES", null, null);
        Records.insert(app, "Salary", 2000, "Bank", "Income", 1, month, year);
        assertEquals(View.VISIBLE, Robolectric.buildActivity(MainActivity.class).setup().get().listView.getVisibility());
    }

    @Test
    public void mainMenuOpensEachScreenAndBackGoesToSelection() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] items = {R.id.add_record, R.id.daily_expenses, R.id.monthly_expenses, R.id.view_expenses, R.id.old_expenses, R.id.backup};
        // The three report items all open ViewActivity; the two arrays pair items with screens by
        // index.
        Class<?>[] screens = {AddDataActivity.class, ViewActivity.class, ViewActivity.class, ViewActivity.class,
                ViewOldDataActivity.class, app.ui.BackupActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(main).clickMenuItem(R.id.help);
        assertEquals(app.getString(R.string.webvideo_url), shadowOf(main).getNextStartedActivity().getDataString());
        // Back starts the selection screen and finishes main. A fresh activity is built for exit
        // because main is already finishing.
        main.onBackPressed();
        assertEquals(SelectonActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        MainActivity exit = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(exit).clickMenuItem(R.id.exit);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void aTappedRowOpensTheEditorWhoseUpdateAndDeleteChangeThatRecord() {
        long id = Records.insert(app, "Rice", 500, "Cash", "Food", 1, month, year);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = main.listView.getAdapter().getView(0, null, main.listView);
        // The row id passed here travels in the started intent, which the editor uses to load that
        // record's subject, description and amount.
        main.listView.performItemClick(row, 0, id);
        Intent edit = shadowOf(main).getNextStartedActivity();

        ModifyDataActivity modify = Robolectric.buildActivity(ModifyDataActivity.class, edit).setup().get();
        assertEquals("Rice", modify.input_subject.getText().toString());
        assertEquals("Rice note", modify.input_desc.getText().toString());
        assertEquals("500", modify.input_amount.getText().toString());
        modify.input_amount.setText("650");
        modify.btnUpdate.performClick();
        assertEquals("650", table().getString(2));
        assertEquals(MainActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
        assertTrue(modify.isFinishing());

        // The same intent is reused, so the delete screen opens the record that was just updated;
        // afterwards the table is empty.
        ModifyDataActivity delete = Robolectric.buildActivity(ModifyDataActivity.class, edit).setup().get();
        delete.btnDelete.performClick();
        assertEquals(0, table().getCount());
    }
}
