package com.zalsanex.KanakkuBook;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.widget.CalendarView;

import database.DatabaseManager;

import org.robolectric.util.ReflectionHelpers;

/** Test helpers: records put straight into the app's table, and a date picked on a calendar. */
final class Records {
    /**
     * Each call opens its own manager and closes the database again. The return value is the new
     * row id, or -1 if the insert failed.
     */
    static long insert(Context context, String subject, int expense, String mop, String category, int day, int month, int year) {
        DatabaseManager db = new DatabaseManager(context);
        db.open();
        ContentValues values = new ContentValues();
        values.put("subject", subject);
        // The description is always the subject plus " note", for example "Rice note".
        values.put("description", subject + " note");
        values.put("expense", expense);
        values.put("mop", mop);
        values.put("category", category);
        values.put("divasam", day);
        values.put("masam", month);
        values.put("kollam", year);
        long id = db.database.insert("MYEXPENSES", null, values);
        db.database.close();
        return id;
    }

    /** Fires the calendar's date listener as a tap on a day does; month counts from 0. */
    static void pickDate(CalendarView calendar, int year, int month, int day) {
        // The framework's private fields are read by reflection, so this helper depends on their
        // names.
        Object delegate = ReflectionHelpers.getField(calendar, "mDelegate");
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        listener.onSelectedDayChange(calendar, year, month, day);
        // Idling runs the work the listener posted before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
