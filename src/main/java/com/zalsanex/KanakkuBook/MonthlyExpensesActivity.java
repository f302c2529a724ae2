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
 * Lists the records of the selected month and year
 */
public class MonthlyExpensesActivity extends AppCompatActivity {
    /**
     * These are the values that will need input to populate in Cursor and ListView
     */

    public final String[] columnNames = new String[]{"_id", "subject", "description", "expense", "mop", "divasam", "masam", "kollam"};
    /**
     * viewIds pairs by index with columnNames, the field, which the adapter uses; the local
     * queryColumns array only sets the query order.
     */
    public final int[] viewIds = new int[]{R.id.id, R.id.title, R.id.desc, R.id.amount, R.id.txtmop, R.id.txtThiyathi, R.id.txtMasam, R.id.txtKollam};
    public String extraOne, extraTwo, extraThree;
    public int incomeTotal, expenseTotal;
    public String adSupportFlag;
    public DatabaseManager controller;
    public Cursor cursor;
    public final Handler handler = new Handler();

    // Advance stuffs
    public InterstitialAd interstitialAd;
    public AdView adView;

    /**
     * This method does many steps to implement the User Interface for this Activity
     *
     * @param savedInstanceState - a Bundle object
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_monthly);
        //header
        TextView title = findViewById(R.id.txtTitle);
        title.setText(getString(R.string.monthly_expenses));
        TextView textViewSum = findViewById(R.id.textViewSum);

        adSupportFlag = "adsupported";
        adSupportFlag = adSupportFlag.replaceAll("[^a-zA-Z0-9]", "");

        // Extract info from the intent that was used to start this Activity
        Intent receivingIntent = this.getIntent();
        // Every key passed here is null, since the fields have not yet been set, so all three
        // extras come back as null and are never used later.
        extraOne = receivingIntent.getStringExtra(extraOne);
        extraTwo = receivingIntent.getStringExtra(extraTwo);
        extraThree = receivingIntent.getStringExtra(extraThree);
        // retreive the table with the entered date objects
        controller = new DatabaseManager(this);
        // open() must run before controller.database, monthSum() and monthIncomeSum() are used below.
        controller.open();
        String[] queryColumns = new String[]{"_id", "subject", "expense", "description", "mop", "divasam", "masam", "kollam"};
        //cursor with the values
        cursor = controller.database.query("MYEXPENSES", queryColumns, "masam=? AND kollam=?",
                new String[]{String.valueOf(ViewActivity.selectedMonth), String.valueOf(ViewActivity.selectedYear)},
                null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
        }
        // extracting sum values
        Cursor monthSumCursor = controller.monthSum();
        Cursor monthIncomeCursor = controller.monthIncomeSum();

        // A null or empty sum becomes 0, so a month with no rows shows a total of 0.
        // Integer.parseInt throws on a decimal sum such as "12.5".
        if (monthIncomeCursor.getString(0) == null || monthIncomeCursor.getString(0).isEmpty()) {
            incomeTotal = 0;
        } else {
            incomeTotal = Integer.parseInt(monthIncomeCursor.getString(0));
        }

        if (monthSumCursor.getString(0) == null || monthSumCursor.getString(0).isEmpty()) {
            expenseTotal = 0;
        } else {
            expenseTotal = Integer.parseInt(monthSumCursor.getString(0));
        }
        monthSumCursor.close();
        monthIncomeCursor.close();

        // The shown expense is the expense sum minus the income sum, and the balance is income
        // minus that figure. For example, expense 500 and income 200 give 300 and -100.
        int calculatedExpense = expenseTotal - incomeTotal;
        textViewSum.setText(getString(R.string.total_expense) + calculatedExpense + " /- " + getString(R.string.total_Income) +
                incomeTotal +
                " /- " + getString(R.string.total_balance_of_last_25) + (incomeTotal - calculatedExpense) + " /-");

        //ListView
        ListView listView = findViewById(R.id.list_view);
        listView.setEmptyView(findViewById(R.id.empty));
        // referring to the cursor adapter - instantiating
        SimpleCursorAdapter cursorAdapter = new SimpleCursorAdapter(MonthlyExpensesActivity.this, R.layout.activity_view_record, cursor, columnNames, viewIds, 0);
        //used to notify if the data changes
        cursorAdapter.notifyDataSetChanged();
        listView.setAdapter(cursorAdapter);
        //ListView OnclickListener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //running onclicked event with the view id
                TextView idView = view.findViewById(R.id.id);
                TextView titleView = view.findViewById(R.id.title);
                TextView descView = view.findViewById(R.id.desc);
                TextView amtView = view.findViewById(R.id.amount);
                TextView dayView = view.findViewById(R.id.txtThiyathi);
                //storing the corespoding values the respective view id
                String idValue = idView.getText().toString();
                String titleValue = titleView.getText().toString();
                String amountValue = amtView.getText().toString();
                String descValue = descView.getText().toString();
                String dayValue = dayView.getText().toString();
                //transferinf intent -with repect values the record clicked
                Intent modify_intent = new Intent(getApplicationContext(), ModifyDataActivity.class);
                modify_intent.putExtra("title", titleValue);
                modify_intent.putExtra("desc", descValue);
                modify_intent.putExtra("id", idValue);
                modify_intent.putExtra("expense", amountValue);
                startActivity(modify_intent);
            }
        });
        // Advance
        String ads = getString(R.string.ads);
        AdsInitializer.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = findViewById(R.id.adViewMonthly);
        AdRequest.AdRequestBuilder adRequestBuilder = new AdRequest.AdRequestBuilder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);

        // The interstitial is requested even when ads are disabled; it is only shown from the
        // delayed runnable inside the ads-enabled branch.
        InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(AdLoadError loadAdError) {
                        // Handle the error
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

        if (!ads.equals("NoAds") && adSupportFlag.equals("adsupported")) {
            adView.loadAd(adRequest);

            // set delay for showing the advance
            // The runnable posts 50 seconds after onCreate and is removed when the activity is
            // destroyed.
            int delay = 50000; //milliseconds

            handler.postDelayed(new Runnable() {
                public void run() {

                    Toast toast = Toast.makeText(getApplicationContext(), "To stop seeing this ads, please call us @ 5550100100", Toast.LENGTH_LONG);
                    toast.show();
                    if (interstitialAd != null) {
                        interstitialAd.show(MonthlyExpensesActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }
            }, delay);
        } else {
            // Hiding the banner uses GONE, so it takes no space in the layout.
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // As in ModeWiseExpenseActivity, three menu items open the same ViewActivity.
        if (id == R.id.daily_expenses) {
            Intent i = new Intent(this, ViewActivity.class);
            startActivity(i);
        }
        if (id == R.id.monthly_expenses) {
            Intent i = new Intent(this, ViewActivity.class);
            startActivity(i);
        }
        if (id == R.id.add_record) {
            Intent i = new Intent(this, AddDataActivity.class);
            startActivity(i);
        }
        if (id == R.id.view_expenses) {
            Intent i = new Intent(this, ViewActivity.class);
            startActivity(i);
        }
        if (id == R.id.exit) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        cursor.close();
        controller.database.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always leads to ViewActivity and finishes this screen.
        Intent i = new Intent(this, ViewActivity.class);
        startActivity(i);
        finish();
    }
}
