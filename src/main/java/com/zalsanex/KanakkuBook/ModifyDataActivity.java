/*
 * Fills three editable fields from the launching intent's id, title, description and amount, then
 * on a button tap updates or deletes that row in MYEXPENSES through the DatabaseManager's database
 * and returns to MainActivity. onCreate opens the controller before any click can reach the
 * database, and onDestroy closes it and removes the pending delayed runnable. When ads are
 * enabled, it loads a banner and an interstitial. The interstitial is shown after an update or
 * delete, or by a runnable 50 seconds after onCreate, but only if it has loaded by then.
 */
package com.zalsanex.KanakkuBook;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import database.DatabaseManager;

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
 * Edits or deletes the record passed in the intent.
 */
public class ModifyDataActivity  extends Activity implements View.OnClickListener {
    /**
     * Row key parsed from the "id" extra in onCreate; both the update and the delete in onClick
     * match on it.
     */
    public long _id;
    //UI Views
    public EditText input_subject;
    public EditText input_desc;
    public EditText input_amount;
    public Button btnUpdate;
    public Button btnDelete;
    public DatabaseManager controller;
    public String adSupportFlag;
    public InterstitialAd interstitialAd;
    /**
     * Holds the delayed ad runnable; onDestroy clears all its callbacks so the runnable cannot
     * fire after the activity is gone.
     */
    public final Handler handler = new Handler();
    /**
     *
     * @param savedInstanceState bundle obect
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Modify Record");
        setContentView(R.layout.activity_modify_record);

        adSupportFlag = "adsupported";
        // The literal holds only letters, so replaceAll leaves it as "adsupported" and the ad
        // branch below depends only on the ads string resource.
        adSupportFlag = adSupportFlag.replaceAll("[^a-zA-Z0-9]", "");

        // database control
        controller = new DatabaseManager(this);
        // open() is called before controller.database is used for update and delete in onClick.
        controller.open();
        // input views
        input_subject = findViewById(R.id.subject_edittext);
        input_desc = findViewById(R.id.description_edittext);
        input_amount = findViewById(R.id.etAmount);
        // Button views
        btnUpdate = findViewById(R.id.btnUpdate);
        btnDelete = findViewById(R.id.btn_delete);

        // return data from
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        String desc = intent.getStringExtra("desc");
        String cost = intent.getStringExtra("expense");
        // Long.parseLong throws NumberFormatException if the "id" extra is missing or not an
        // integer; the list screens pass the text of the row's id view, so "42" becomes 42.
        _id = Long.parseLong(id);
        //assigning values views
        input_subject.setText(title);
        input_desc.setText(desc);
        input_amount.setText(cost);
        // button hanlders
        btnUpdate.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

        String ads = getString(R.string.ads);
        // When the ads resource is "NoAds", no banner request, interstitial load or delayed
        // runnable happens, so interstitialAd stays null and onClick only logs before leaving.
        if (!ads.equals("NoAds") && adSupportFlag.equals("adsupported")) {
            // advance
            AdsInitializer.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            // banner
            AdView adView = findViewById(R.id.adViewModify);
            AdRequest.AdRequestBuilder adRequestBuilder = new AdRequest.AdRequestBuilder();
            AdRequest adRequest = new AdRequest(adRequestBuilder);
            adView.loadAd(adRequest);
            //interstitial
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
                            // The callback is attached as soon as the ad arrives, before either
                            // the delayed runnable or a button click can show it.
                            interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
                        }
                    });
            // set delay for showing the advance


            // Fires 50 seconds later unless this activity has been destroyed by then.
            int delay = 50000; //milliseconds

            // The toast appears each time this fires, but the interstitial only if it loaded
            // within the 50 seconds.
            handler.postDelayed(new Runnable() {
                public void run() {

                    Toast toast = Toast.makeText(getApplicationContext(), "To stop seeing this ads, please call us @ 5550100100", Toast.LENGTH_LONG);
                    toast.show();
                    if (interstitialAd != null) {
                        interstitialAd.show(ModifyDataActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }
            }, delay);
        }
    }
    /**
     * This methods gets executed if the Update or Delete button is clicked
     *
     * @param v - view id passed in
     */
    public void onClick(View v) {
        String stitle, sdesc, samount;
        // Both buttons share this listener, registered in onCreate, so the clicked view's id picks
        // the action; any other id reaches default and does nothing.
        switch (v.getId()) {

            case R.id.btnUpdate:
                // store the new updated information in the local strings
                stitle = input_subject.getText().toString();
                samount = input_amount.getText().toString();
                sdesc = input_desc.getText().toString();
                // update the record in the table
                ContentValues values = new ContentValues();
                values.put("subject", stitle);
                values.put("description", sdesc);
                values.put("expense", samount);
                // The amount is written as the entered text, and the where clause names the single
                // row by key, for example "_id = 42".
                controller.database.update("MYEXPENSES", values, "_id = " + _id, null);
                if (interstitialAd != null) {
                    interstitialAd.show(ModifyDataActivity.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
                // The activity leaves right after the write, whether or not an interstitial was
                // shown.
                this.returnToMainActivity();
                break;
            //to delete a record
            case R.id.btn_delete:
                SQLiteDatabase db = controller.database;
                // Only the row whose _id matches is removed; if none matches, nothing is deleted
                // and the flow continues the same way.
                db.delete("MYEXPENSES", "_id=" + _id, null);
                if (interstitialAd != null) {
                    interstitialAd.show(ModifyDataActivity.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
                this.returnToMainActivity();
                break;
            default:
                break;
        }
    }
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // Closes the database that controller.open() opened in onCreate, so no update or delete
        // can run after this.
        controller.database.close();
        super.onDestroy();
    }

    /**
     * After updating or deleting a record, this method is called to return back to the Main Activity
     */
    public void returnToMainActivity() {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and removes the
        // activities above it in the task, and finish() removes this one as well.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
