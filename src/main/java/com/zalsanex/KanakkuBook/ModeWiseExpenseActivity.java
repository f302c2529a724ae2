package com.zalsanex.KanakkuBook;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.google.android.gms.ads.AdView;
import com.zalsanex.DainandinaKharcuPustaka.R;

import initialization.InitializationStatus;
import initialization.OnInitializationCompleteListener;
import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;
import database.DatabaseHelper;
import ads.AdLoadError;
import ads.AdRequest;
import ads.AdsInitializer;

/**
 * Lists the records of the selected year, month and mode of payment
 */
public class ModeWiseExpenseActivity  extends MainActivity {
    /**
     * These are the values that will need input to populate in Cursor and ListView
     */

    public final String[] modeColumnNames = new String[]{"_id", "subject", "description", "expense", "mop", "divasam", "masam", "kollam"};
    /**
     * Each id in modeViewIds receives the column at the same index in modeColumnNames, so both arrays
     * must keep the same length and order.
     */
    public final int[] modeViewIds = new int[]{R.id.id, R.id.title, R.id.desc, R.id.amount, R.id.txtmop, R.id.txtThiyathi, R.id.txtMasam, R.id.txtKollam};
    public String adSupportFlag;

    // Advance stuffs
    public InterstitialAd interstitialAd;

    public AdView adView;
    public SQLiteDatabase modeDatabase;
    public Cursor modeCursor;
    public final Handler handler = new Handler();
    /**
     * This method does many steps to implement the User Interface for this Activity
     * @param savedInstanceState - a Bundle object
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modewise);

        //header
        TextView title = findViewById(R.id.txtTitle);
        title.setText(getString(R.string.mode_expenses));
        TextView textViewSum = findViewById(R.id.textViewSum);


        // The flag is fixed here, and with the "NoAds" string resource it decides below whether
        // the banner and the delayed interstitial are shown.
        adSupportFlag = "adsupported";
        // Removing everything but letters and digits leaves "adsupported" unchanged, so the later
        // equals check matches.
        adSupportFlag = adSupportFlag.replaceAll("[^a-zA-Z0-9]", "");

        // get the data from intent calling view activity

        Intent intent = this.getIntent();
        // These extras are read but never used; the queries below filter on the static selections
        // in ViewActivity.
        String kollam = intent.getStringExtra("kollam");
        String masam = intent.getStringExtra("masam");
        String divasam = intent.getStringExtra("divasam");
        String mop = intent.getStringExtra("mop");

        // create database values
        DatabaseHelper databaseHelper = new DatabaseHelper(ModeWiseExpenseActivity.this);
        modeDatabase = databaseHelper.getWritableDatabase();

        // create a cursor with modewise date - querying
        String[] queryColumns = new String[]{"_id", "subject", "expense", "description", "mop", "divasam", "masam", "kollam"};

        // creating a cursor for the table with mode and values
        modeCursor = modeDatabase.query("MYEXPENSES",
                queryColumns,
                "kollam=? AND masam=? AND mop=?",
                new String[]{String.valueOf(ViewActivity.selectedYear), String.valueOf(ViewActivity.selectedMonth),
                String.valueOf(ViewActivity.selectedMop)},
                null, null, null);

        // moveToFirst on an empty result returns false and leaves the cursor before the first row;
        // the adapter handles its own positioning.
        if (modeCursor != null) {
            modeCursor.moveToFirst();
        }
        //sum of expense
        Cursor sumCursor = modeDatabase.query("MYEXPENSES",
                new String[]{"SUM(expense) as total"},
                "kollam=? AND masam=? AND mop=?",
                new String[]{String.valueOf(ViewActivity.selectedYear), String.valueOf(ViewActivity.selectedMonth),
                        String.valueOf(ViewActivity.selectedMop)},
                null, null, "_id DESC");

        if (sumCursor != null)
        { sumCursor.moveToFirst(); }

        // SUM over no matching rows gives SQL NULL, which getLong reads as 0. If sumCursor were null
        // this line would throw even though it was checked above.
        textViewSum.setText(getString(R.string.total_transactions) + sumCursor.getLong(0));
        sumCursor.close();

        // ListView -
        ListView modeListView = findViewById(R.id.list_view);
        // The view with id empty is shown in place of the list when the cursor has no rows.
        modeListView.setEmptyView(findViewById(R.id.empty));
        SimpleCursorAdapter cursorAdapter = new SimpleCursorAdapter(ModeWiseExpenseActivity.this, R.layout.activity_view_record, modeCursor, modeColumnNames, modeViewIds, 0);
        // Used to notify if the data changes
        cursorAdapter.notifyDataSetChanged();
        modeListView.setAdapter(cursorAdapter);
        //listView on click handler
        modeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The values come from the bound row views, so the record id is read from the text
                // of the id view, not from the id parameter.
                TextView idView = view.findViewById(R.id.id);
                TextView titleView = view.findViewById(R.id.title);
                TextView descView = view.findViewById(R.id.desc);
                TextView amtView = view.findViewById(R.id.amount);
                TextView dayView = view.findViewById(R.id.txtThiyathi);
                String idValue = idView.getText().toString();
                String titleValue = titleView.getText().toString();
                String amountValue = amtView.getText().toString();
                String descValue = descView.getText().toString();
                String dayValue = dayView.getText().toString();

                // ModifyDataActivity parses the "id" extra with Long.parseLong, so the id view
                // must hold the plain numeric _id.
                Intent modify_intent = new Intent(getApplicationContext(), ModifyDataActivity.class);
                modify_intent.putExtra("title", titleValue);
                modify_intent.putExtra("desc", descValue);
                modify_intent.putExtra("id", idValue);
                modify_intent.putExtra("expense", amountValue);
                startActivity(modify_intent);

            }});
        // show  text
        String ads = getString(R.string.ads);
        // advance
        AdsInitializer.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = findViewById(R.id.adViewMode);
        AdRequest.AdRequestBuilder adRequestBuilder = new AdRequest.AdRequestBuilder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);

        // The load completes asynchronously; interstitialAd stays null until onAdLoaded runs, and
        // the delayed runnable checks for that.
        InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(AdLoadError loadAdError) {
                        // Handle the error
                        Log.i("KKBookAds", loadAdError.message);
                        // Setting the field to null makes the later show attempt log and skip
                        // instead of showing a failed ad.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("KKBookAds", "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
                    }
                });

        // Ads run only when the ads string is not "NoAds"; otherwise the banner view is removed
        // from the layout.
        if (!ads.equals("NoAds") && adSupportFlag.equals("adsupported")) {
            adView.loadAd(adRequest);
            // set delay for showing the advance
            // 50000 ms is 50 seconds after onCreate. The runnable is removed when the activity is
            // destroyed.
            int delay = 50000; //milliseconds

            handler.postDelayed(new Runnable() {
                public void run() {
                    Toast toast = Toast.makeText(getApplicationContext(), "To stop seeing this ads, please call us @ 5550100100", Toast.LENGTH_LONG);
                    toast.show();
                    if (interstitialAd != null) {
                        interstitialAd.show(ModeWiseExpenseActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }
            }, delay);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    /**
     *
     * @param item - menu item clicked
     * @return - result of the superclass handler
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // when each option is cliked...then separate activites opens
        int id = item.getItemId();
        // Daily, monthly and view all open ViewActivity. The checks are independent ifs, so at
        // most one matches any given id.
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
        // Exit finishes only this activity and then still falls through to the superclass handler.
        if (id == R.id.exit) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        modeCursor.close();
        modeDatabase.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always starts a new ViewActivity and closes this one, instead of returning to
        // whatever activity is underneath.
        Intent i = new Intent(this, ViewActivity.class);
        startActivity(i);
        finish();
    }
}
