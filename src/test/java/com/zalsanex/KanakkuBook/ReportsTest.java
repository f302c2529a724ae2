/*
 * Robolectric tests of the view screen and the four reports it opens, run over records set up
 * before each test. chosen() picks a date and the first real category and mode (Food, Cash) on a
 * fresh view screen. open() clicks a report button there and builds the started activity from that
 * same intent. assertReport() checks the report's row count and its exact sum line.
 */
package com.zalsanex.KanakkuBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsanex.DainandinaKharcuPustaka.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * March 2024 holds four records, two on the 5th and two on the 9th; February 2024 and March
     * 2025 hold one each, so the reports must filter on both masam and kollam.
     */
    @Before
    public void records() {
        SelectonActivity.categoryList = new ArrayList<>(List.of(app.getString(R.string.mycategory_Initial_value), "Food", "Travel", "Income"));
        SelectonActivity.mopList = new ArrayList<>(List.of(app.getString(R.string.mop_initial_value), "Cash", "Card", "Bank"));
        MainActivity.categoryNames = null;
        Records.insert(app, "Rice", 300, "Cash", "Food", 5, 3, 2024);
        Records.insert(app, "Salary", 1000, "Bank", "Income", 5, 3, 2024);
        Records.insert(app, "Bus", 200, "Cash", "Travel", 9, 3, 2024);
        Records.insert(app, "Fruit", 150, "Card", "Food", 9, 3, 2024);
        Records.insert(app, "Old rice", 700, "Cash", "Food", 5, 2, 2024);
        Records.insert(app, "Next year", 900, "Cash", "Food", 5, 3, 2025);
    }

    /** The view screen with 5 March 2024 (or the 5th of the given month), Food and Cash chosen. */
    private ViewActivity chosen() {
        return chosen(2);
    }

    /**
     * Month counts from 0, so 2 is March. The looper is idled after both spinner selections so
     * their listeners have run before any button is read or clicked.
     */
    private ViewActivity chosen(int month) {
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class).setup().get();
        Records.pickDate(view.findViewById(R.id.calendarViewForViews), 2024, month, 5);
        view.categorySpinner.setSelection(1);
        view.mopSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private Activity open(int button) {
        return open(button, 2);
    }

    private Activity open(int button, int month) {
        ViewActivity view = chosen(month);
        view.findViewById(button).performClick();
        Intent report = shadowOf(view).getNextStartedActivity();
        // Building from the started intent hands the report the extras the view screen put into
        // it.
        return Robolectric.buildActivity(classOf(report), report).setup().get();
    }

    /**
     * A ClassNotFoundException becomes an AssertionError, so the helper needs no throws clause and
     * a wrong class name fails the test.
     */
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void assertReport(Activity report, int rows, String sum) {
        assertEquals(rows, ((ListView) report.findViewById(R.id.list_view)).getAdapter().getCount());
        assertEquals(sum, ((TextView) report.findViewById(R.id.textViewSum)).getText().toString());
    }

    @Test
    public void theViewScreensButtonsWaitForADateACategoryAndAMode() {
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class).setup().get();
        for (View button : new View[]{view.dailyButton, view.monthlyButton, view.categoryButton, view.mopButton}) {
            assertFalse(button.isEnabled());
        }
        view = chosen();
        assertEquals("Selected date : 5-3-2024", view.dateText.getText().toString());
        for (View button : new View[]{view.dailyButton, view.monthlyButton, view.categoryButton, view.mopButton}) {
            assertTrue(button.isEnabled());
        }
        // With only the date picked and both spinners still on their placeholders, the category
        // and mode buttons stay off.
        ViewActivity placeholders = Robolectric.buildActivity(ViewActivity.class).setup().get();
        Records.pickDate(placeholders.findViewById(R.id.calendarViewForViews), 2024, 2, 5);
        assertFalse(placeholders.categoryButton.isEnabled());
        assertFalse(placeholders.mopButton.isEnabled());
    }

    @Test
    public void backOnTheViewScreenAsksForTheReviewAndOpensMain() {
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class).setup().get();
        view.onBackPressed();
        // ReviewFlowListener writes this tag when the review request fails, so a log here shows
        // that back asked for the review.
        assertFalse(ShadowLog.getLogsForTag("ReviewFlow").isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        assertTrue(view.isFinishing());
    }

    @Test
    public void dailyReportListsTheDayWithItsSumsAndTheMonthsBalance() {
        // The day: 300 spent and 1000 income; the month: 1650 in all, 1000 of it income.
        assertReport(open(R.id.btnDaily), 2, "Expense: 300 /- Income: 1000 /- Balance: 350 /-");
    }

    @Test
    public void monthlyReportListsTheMonthWithItsSums() {
        // Covers the four March 2024 records: 650 is 300 + 200 + 150 with the 1000 income kept
        // apart, and the balance of 350 is the income less that spending.
        assertReport(open(R.id.btnMonthly), 4, "Expense: 650 /- Income: 1000 /- Balance: 350 /-");
    }

    @Test
    public void aMonthWithNoIncomeCountsItsIncomeAsNothing() {
        // February 2024 holds only 700 spent, on the 5th.
        assertReport(open(R.id.btnDaily, 1), 1, "Expense: 700 /- Income: 0 /- Balance: -700 /-");
        assertReport(open(R.id.btnMonthly, 1), 1, "Expense: 700 /- Income: 0 /- Balance: -700 /-");
    }

    @Test
    public void categoryReportListsTheMonthsRecordsOfThatCategory() {
        // Food in March 2024 is Rice 300 plus Fruit 150; the February and 2025 Food records fall
        // outside the month.
        assertReport(open(R.id.btnCat), 2, "Expense: 450");
    }

    @Test
    public void modeReportListsTheMonthsRecordsPaidThatWay() {
        // Cash in March 2024 is Rice 300 plus Bus 200; Old rice and the 2025 record are Cash too,
        // but in other months.
        assertReport(open(R.id.btnMop), 2, "Total: 500");
    }

    @Test
    public void inEveryReportARowOpensTheEditorTheMenuWorksAndBackOpensTheViewScreen() {
        for (int button : new int[]{R.id.btnDaily, R.id.btnMonthly, R.id.btnCat, R.id.btnMop}) {
            Activity report = open(button);
            ListView list = report.findViewById(R.id.list_view);
            // The row's adapter id must come back, as a string, in the editor's "id" extra.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
            Intent edit = shadowOf(report).getNextStartedActivity();
            assertEquals(ModifyDataActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals(String.valueOf(list.getAdapter().getItemId(0)), edit.getStringExtra("id"));
            shadowOf(report).clickMenuItem(R.id.add_record);
            assertEquals(AddDataActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
            // Clearing the queue leaves the intent started by back as the next one read.
            shadowOf(report).clearNextStartedActivities();
            report.onBackPressed();
            assertEquals(ViewActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void oldDataLoadsTheServersPageForThisApp() {
        // The page requested carries appname=KanakkuBook, and JavaScript must be on for it.
        ViewOldDataActivity old = Robolectric.buildActivity(ViewOldDataActivity.class).setup().get();
        WebView web = old.findViewById(R.id.wvOldData);
        assertEquals("https://www.app-accounts.example/login.php?appname=KanakkuBook", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }
}
