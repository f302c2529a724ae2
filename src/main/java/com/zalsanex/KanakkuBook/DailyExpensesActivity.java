/*
 * Lists every MYEXPENSES row whose kollam, masam and divasam match the date held in ViewActivity's
 * static fields, along with the day and month totals. onCreate opens the DatabaseManager and runs
 * a row query, two day-sum queries and two month sums from DatabaseManager. It turns each sum into
 * an int and builds one summary line. The row cursor is given to a SimpleCursorAdapter and stays
 * open until onDestroy, and tapping a row sends its id, title, description and amount to
 * ModifyDataActivity. A delayed Handler task shows a toast and the interstitial, and onDestroy
 * cancels that task.
 */
package com.zalsanex.KanakkuBook;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import database.DatabaseManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.google.android.gms.ads.AdView;
import com.zalsanex.DainandinaKharcuPustaka.R;

import initialization.InitializationStatus;
import initialization.OnInitializationCompleteListener;
import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;
import ads.AdLoadError;
import ads.AdRequest;
import ads.AdsInitializer;

/**
 * Display the daily expenses based on the date selected by the user
 */
public class DailyExpensesActivity extends AppCompatActivity {

    public String extraOne;
    public String extraTwo;
    public String extraThree;

    public ListView listView;

    public SimpleCursorAdapter expensesAdapter;

    // Database helper class
    public DatabaseManager dbHelper;
    /**
     * Day sum of the rows whose category equals ViewActivity.incomeTitle.
     */
    public int incomeTotal;
    /**
     * Day sum of every row on the selected date, income rows included.
     */
    public int expenseTotal;
    public int monthIncomeTotal;
    public int monthTotal;

    public InterstitialAd interstitialAd;
    public AdView adView;
    public String adSetting;
    /**
     * Holds the delayed ad task posted in onCreate. onDestroy removes it so it cannot run after
     * the activity is gone.
     */
    public final Handler handler = new Handler();

    // columns shown in the list and the views they are bound to
    public final String[] columnNames = {"_id", "subject", "description", "expense", "mop", "divasam", "masam", "kollam"};
    public final int[] viewIds = new int[]{R.id.id, R.id.title, R.id.desc, R.id.amount, R.id.txtmop, R.id.txtThiyathi, R.id.txtMasam, R.id.txtKollam};


    public void onCreate(final Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_daily_expenses);

        // set the title text
        ((TextView) findViewById(R.id.txtTitle)).setText(getString(R.string.daily_expenses));

        TextView textView = findViewById(R.id.textViewSum);
        adSetting = "adsupported";
        adSetting = "adsupported".replaceAll("[^a-zA-Z0-9]", "");

        final Intent intent = getIntent();
        extraOne = intent.getStringExtra(this.extraOne);
        extraTwo = intent.getStringExtra(this.extraTwo);
        extraThree = intent.getStringExtra(this.extraThree);

        dbHelper = new DatabaseManager(this);

        // open the database
        dbHelper.open();

        // get cursor for selected day
        String[] recordColumns = {"_id", "subject", "expense", "description", "mop", "divasam", "masam", "kollam"};
        // The arguments bind to the placeholders in order: year to kollam, month to masam, day to
        // divasam, each passed as a string.
        String[] recordArgs = {String.valueOf(ViewActivity.selectedYear), String.valueOf(ViewActivity.selectedMonth), String.valueOf(ViewActivity.selectedDay)};
        // No orderBy is given here, so rows come back in the database's own order.
        Cursor recordsCursor = dbHelper.database.query("MYEXPENSES", recordColumns, "kollam=? AND masam=? AND divasam=?", recordArgs, null, null, null);
        if (recordsCursor != null) {
            recordsCursor.moveToFirst();
        }

        // calculate total amount for that day
        String[] expenseColumns = {"SUM(expense) as total"};
        String[] expenseArgs = {String.valueOf(ViewActivity.selectedYear), String.valueOf(ViewActivity.selectedMonth), String.valueOf(ViewActivity.selectedDay)};
        // An aggregate without grouping returns a single row, so the "_id DESC" ordering does not
        // change the sum.
        Cursor daySumCursor = dbHelper.database.query("MYEXPENSES", expenseColumns, "kollam=? AND masam=? AND divasam=?", expenseArgs, null, null, "_id DESC");
        if (daySumCursor != null) {
            daySumCursor.moveToFirst();
        }

        // calculate total income for that day
        String[] incomeColumns = {"SUM(expense) as total"};
        String[] incomeArgs = {String.valueOf(ViewActivity.selectedYear), String.valueOf(ViewActivity.selectedMonth), String.valueOf(ViewActivity.selectedDay), String.valueOf(ViewActivity.incomeTitle)};
        // The same date filter plus category = incomeTitle, so this sums only the income rows of
        // that day.
        Cursor dayIncomeCursor = dbHelper.database.query("MYEXPENSES", incomeColumns, "kollam=? AND masam=? AND divasam=? AND category=?", incomeArgs, null, null, "_id DESC");
        if (dayIncomeCursor != null) {
            dayIncomeCursor.moveToFirst();
        }

        Cursor monthSumCursor = dbHelper.monthSum();
        Cursor monthIncomeCursor = dbHelper.monthIncomeSum();

        // A null or empty sum falls back to 0. Integer.parseInt throws
        // NumberFormatException if a sum comes back as non-integer text such as "12.5".
        if (dayIncomeCursor.getString(0) != null && !dayIncomeCursor.getString(0).isEmpty()) {
            incomeTotal = Integer.parseInt(dayIncomeCursor.getString(0));
        } else {
            incomeTotal = 0;
        }
        if (daySumCursor.getString(0) != null && !daySumCursor.getString(0).isEmpty()) {
            expenseTotal = Integer.parseInt(daySumCursor.getString(0));
        } else {
            expenseTotal = 0;
        }
        if (monthIncomeCursor.getString(0) != null && !monthIncomeCursor.getString(0).isEmpty()) {
            monthIncomeTotal = Integer.parseInt(monthIncomeCursor.getString(0));
        } else {
            monthIncomeTotal = 0;
        }
        if (monthSumCursor.getString(0) != null && !monthSumCursor.getString(0).isEmpty()) {
            monthTotal = Integer.parseInt(monthSumCursor.getString(0));
        } else {
            monthTotal = 0;
        }
        // The sum cursors are closed once they have been read. recordsCursor stays open because
        // the adapter still reads from it.
        daySumCursor.close();
        dayIncomeCursor.close();
        monthSumCursor.close();
        monthIncomeCursor.close();

        // The day sum includes the income rows, so subtracting them leaves the spending. For
        // example, an income row of 300 and another row of 200 give a day sum of 500, an income of
        // 300 and a total of 200.
        final int total = expenseTotal - incomeTotal;

        // This equals 2 * monthIncomeTotal - monthTotal. For example, monthIncomeTotal 1000 and
        // monthTotal 1500 give 500.
        int monthBalance = monthIncomeTotal - (monthTotal - monthIncomeTotal);

        // show the sum total in textViewSum
        String str = getString(R.string.total_expense) + total + " /- " + getString(R.string.total_Income) + incomeTotal + " /- " + getString(R.string.total_balance_of_last_25) + monthBalance + " /-";
        // Three labelled figures, each followed by " /-": the day's spending, the day's income and
        // the month balance.
        textView.setText(str);

        listView = findViewById(R.id.list_view);
        // R.id.empty is shown in place of the list when the cursor has no rows.
        listView.setEmptyView(findViewById(R.id.empty));

        // The adapter takes over recordsCursor for the list. columnNames and viewIds pair up by index,
        // so "expense" goes to R.id.amount; both arrays must keep the same length and order.
        expensesAdapter = new SimpleCursorAdapter(this, R.layout.activity_view_record, recordsCursor, columnNames, viewIds, 0);
        expensesAdapter.notifyDataSetChanged();
        listView.setAdapter(expensesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Values are read back from the row's TextViews, so they are the text the adapter
            // bound, such as the expense column through R.id.amount and _id through R.id.id.
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final TextView idView = view.findViewById(R.id.id);
                final TextView titleView = view.findViewById(R.id.title);
                final TextView descView = view.findViewById(R.id.desc);
                final TextView amountView = view.findViewById(R.id.amount);
                final TextView dayView = view.findViewById(R.id.txtThiyathi);
                final String id = idView.getText().toString();
                final String title = titleView.getText().toString();
                final String amount = amountView.getText().toString();
                final String desc = descView.getText().toString();
                final String day = dayView.getText().toString();

                Intent intent = new Intent(getApplicationContext(), ModifyDataActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("desc", desc);
                intent.putExtra("id", id);
                intent.putExtra("expense", amount);
                // The row's id, title, description and amount go to ModifyDataActivity under the
                // keys "id", "title", "desc" and "expense".
                DailyExpensesActivity.this.startActivity(intent);
            }
        });

        String ads = getString(R.string.ads);
        adView = findViewById(R.id.adViewDaily);

        AdsInitializer.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        AdRequest adRequest = new AdRequest(builder);

        InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdLoadError loadAdError) {
                Log.i("KKBook Ads", loadAdError.message);
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i("KKBook Ads", "onAdLoaded");
                interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
            }
        });

        // With ads enabled, the banner loads, and 50000 ms (50 s) later the Runnable shows a toast
        // and then the interstitial if it has loaded. In every other case the banner view is
        // hidden.
        if (!ads.equals("NoAds")){
            if(adSetting.equals("adsupported")){
                adView.loadAd(adRequest);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), "To stop seeing this ads, please call us @ 5550100199", Toast.LENGTH_LONG).show();
                        // Show the interstitial ad
                        if (interstitialAd != null) {
                            interstitialAd.show(DailyExpensesActivity.this);
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }
                    }
                }, 50000);
            } else {
                adView.setVisibility(View.GONE);
            }
        } else {
            adView.setVisibility(View.GONE);
        }

    }

    // Map Menu item to onOptionsItemSelected
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Three items (daily_expenses, monthly_expenses and view_expenses) all open ViewActivity,
        // add_record opens AddDataActivity, and exit finishes this activity. Every case then
        // passes the item to super.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.add_record) {
            intent = new Intent(this, AddDataActivity.class);
            startActivity(intent);
        } else if (id == R.id.daily_expenses) {
            intent = new Intent(this, ViewActivity.class);
            startActivity(intent);
        } else if (id == R.id.monthly_expenses) {
            intent = new Intent(DailyExpensesActivity.this, ViewActivity.class);
            startActivity(intent);
        } else if (id == R.id.view_expenses) {
            intent = new Intent(DailyExpensesActivity.this, ViewActivity.class);
            startActivity(intent);
        } else if (id == R.id.exit) {
            DailyExpensesActivity.this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The pending ad task is removed first. Then the adapter's cursor is closed, and only
        // after that the database it reads from.
        handler.removeCallbacksAndMessages(null);
        expensesAdapter.getCursor().close();
        dbHelper.database.close();
        super.onDestroy();
    }

    // Kill the current activity and go back to the view activity
    @Override
    public void onBackPressed() {
        // Back starts a new ViewActivity and finishes this one, so the user always lands on
        // ViewActivity whatever is below in the stack.
        Intent intent = new Intent(DailyExpensesActivity.this,
                ViewActivity.class);
        startActivity(intent);
        finish();
    }

    // Inflate the menu options
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflates R.menu.menu, and returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
}
