/*
 * Shows the MYEXPENSES rows for the year, month and category chosen on ViewActivity, with their
 * total, and opens a tapped row in ModifyDataActivity. It extends MainActivity and calls its
 * onCreate first, so the parent's queries, categories request and analytics event all run before
 * this layout replaces the parent's. onDestroy likewise closes this screen's cursor and database
 * before the parent closes its own. A banner and a delayed interstitial ad appear only when both
 * ad settings allow them, and the delayed task is cleared on destroy.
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

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import database.DatabaseManager;

import com.google.android.gms.ads.AdView;
import com.zalsanex.DainandinaKharcuPustaka.R;

import ads.AdLoadError;
import ads.AdRequest;
import ads.AdsInitializer;
import initialization.InitializationStatus;
import initialization.OnInitializationCompleteListener;
import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

public class ItemisedExpenseActivity extends MainActivity {

    public final String[] itemColumnNames = {"_id", "subject", "description", "expense", "mop", "divasam", "masam", "kollam"};
    public final int[] itemViewIds = {R.id.id, R.id.title, R.id.desc, R.id.amount, R.id.txtmop, R.id.txtThiyathi, R.id.txtMasam, R.id.txtKollam};
    public DatabaseManager itemDbHelper;
    public ListView itemListView;
    public SimpleCursorAdapter itemAdapter;
    public String titleExtra;
    public String descriptionExtra;
    public String idExtra;
    public String amountExtra;
    public String adSetting;
    public AdView mAdView;
    public InterstitialAd mInterstitialAd;
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs all of MainActivity.onCreate, including its layout, database connection, list
        // and pie chart, before the content view is replaced just below.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_itemised);
        TextView titleView = findViewById(R.id.txtTitle);
        titleView.setText(getString(R.string.itemised_expenses));

        TextView sumTextView = findViewById(R.id.textViewSum);

        Intent intent = getIntent();
        titleExtra = intent.getStringExtra(titleExtra);
        descriptionExtra = intent.getStringExtra(descriptionExtra);
        idExtra = intent.getStringExtra(idExtra);
        amountExtra = intent.getStringExtra(amountExtra);
        adSetting = "adsupported";
        // Stripping every character outside a-z, A-Z and 0-9 leaves "adsupported" unchanged, so
        // the ad check further down compares equal for as long as this literal stays as it is.
        adSetting = adSetting.replaceAll("[^a-zA-Z0-9]", "");
        // A second DatabaseManager, separate from the inherited dbHelper; this class's onDestroy
        // closes it.
        itemDbHelper = new DatabaseManager(this);
        itemDbHelper.open();
        // The bound year, month and category come from ViewActivity's static fields turned into
        // strings, so that screen must set them before this one opens; kollam and masam are
        // compared the same way MainActivity compares its year and month.
        Cursor cursor = itemDbHelper.database.query("MYEXPENSES",
                new String[]{"_id", "subject", "expense", "description", "mop", "divasam", "masam", "kollam"},
                "kollam=? AND masam=? AND category=?",
                new String[]{String.valueOf(ViewActivity.selectedYear), String.valueOf(ViewActivity.selectedMonth), String.valueOf(ViewActivity.selectedCategory)},
                null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        // Uses the same filter as the list query, so the total shown matches exactly the rows
        // listed.
        Cursor sumCursor = itemDbHelper.database.query("MYEXPENSES",
                new String[]{"SUM(expense) as total"},
                "kollam=? AND masam=? AND category=?",
                new String[]{String.valueOf(ViewActivity.selectedYear), String.valueOf(ViewActivity.selectedMonth), String.valueOf(ViewActivity.selectedCategory)},
                null, null, "_id DESC");
        if (sumCursor != null) {
            sumCursor.moveToFirst();
        }
        // SUM over zero matching rows returns one row holding SQL NULL, which getLong reads as 0.
        sumTextView.setText(getString(R.string.total_expense) + sumCursor.getLong(0));
        sumCursor.close();

        itemListView = findViewById(R.id.list_view);
        itemListView.setEmptyView(findViewById(R.id.empty));
        // The cursor is handed to the adapter and stays open while the list shows it;
        // itemColumnNames and itemViewIds pair up by index, so both arrays must keep the same order
        // and length.
        itemAdapter = new SimpleCursorAdapter(this, R.layout.activity_view_record, cursor, itemColumnNames, itemViewIds, 0);
        itemAdapter.notifyDataSetChanged();
        itemListView.setAdapter(itemAdapter);

        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // Values are read back from the row's TextViews, which the adapter filled from the
                // cursor by the column-to-view pairing, so each extra is the displayed text, for
                // example the _id as a string.
                TextView idTextView = view.findViewById(R.id.id);
                TextView titleTextView = view.findViewById(R.id.title);
                TextView descTextView = view.findViewById(R.id.desc);
                TextView amountTextView = view.findViewById(R.id.amount);
                TextView dayTextView = view.findViewById(R.id.txtThiyathi);


                String id = idTextView.getText().toString();
                String title = titleTextView.getText().toString();
                String amount = amountTextView.getText().toString();
                String desc = descTextView.getText().toString();
                String day = dayTextView.getText().toString();


                Intent modify_intent = new Intent(getApplicationContext(), ModifyDataActivity.class);
                // passes selected items details to next activity
                modify_intent.putExtra("title", title);
                modify_intent.putExtra("desc", desc);
                modify_intent.putExtra("id", id);
                modify_intent.putExtra("expense", amount);
                startActivity(modify_intent);
            }
        });

        String ads = getString(R.string.ads);

        // The completion listener is empty, and the ad loads below do not wait for initialization
        // to finish.
        AdsInitializer.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adViewItemised);
        AdRequest adRequest = new AdRequest(new AdRequest.AdRequestBuilder());
        // The interstitial is requested whatever the ad settings are; the callbacks only store or
        // clear mInterstitialAd, which the delayed task reads later.
        InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(AdLoadError loadAdError) {
                        Log.i("KKBook Ads", loadAdError.message);
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("KKBook Ads", "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
                    }
                });

        // Ads run only when the ads string resource is anything other than NoAds and adSetting is
        // adsupported; otherwise the banner is hidden and no delayed task is posted.
        if (!ads.equals("NoAds") && adSetting.equals("adsupported")) {
            mAdView.loadAd(adRequest);

            // show interstitial ad after 50 sec
            // The runnable is posted on the main looper and removed when this screen is destroyed.
            handler.postDelayed(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), "To stop seeing this ads, please call us @ 5550100199", Toast.LENGTH_LONG).show();


                    // If the load has not finished, or has failed, by the time the 50000 ms delay
                    // ends, nothing is shown and the task is not posted again.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(ItemisedExpenseActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }
            }, 50000);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.add_record) {
            Intent intent = new Intent(this, AddDataActivity.class);
            startActivity(intent);
        } else if (id == R.id.daily_expenses) {
            Intent intent = new Intent(this, ViewActivity.class);
            startActivity(intent);
        } else if (id == R.id.monthly_expenses) {
            Intent intent = new Intent(this, ViewActivity.class);
            startActivity(intent);
        } else if (id == R.id.view_expenses) {
            Intent intent = new Intent(this, ViewActivity.class);
            startActivity(intent);
        } else if (id == R.id.exit) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        // Passing null removes every pending runnable and message on this handler, so the delayed
        // ad task cannot fire against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        itemAdapter.getCursor().close();
        itemDbHelper.database.close();
        // MainActivity.onDestroy then closes the inherited list cursor and database that its own
        // onCreate opened.
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so MainActivity's route to the selection screen is skipped;
        // ViewActivity opens instead and this screen finishes.
        Intent intent = new Intent(this, ViewActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);

        return true;
    }
}
