/*
 * Collects one expense record through a form and saves it as a row in MYEXPENSES. A calendar fills
 * the day, month and year fields, two spinners fill the static selectedCategory and selectedMop,
 * and three text fields give the subject, description and amount. The Add button starts disabled
 * and onItemSelected enables it. Its click handler checks the inputs in a fixed order and shows a
 * toast for the first one that fails; otherwise it inserts the row through the DatabaseManager
 * opened in onCreate and returns to MainActivity. Background colours mark a finished field green
 * and the next expected field yellow. Ads are requested in onCreate, and the interstitial is shown
 * after a save if it has loaded by then.
 */
package com.zalsanex.KanakkuBook;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import database.DatabaseManager;

import androidx.appcompat.app.AppCompatActivity;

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
 * Adding new record to the expenses table
 */
public class AddDataActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    // create Database Helper instance
    public DatabaseManager dbHelper;

    // Spinners for category and mode of payment
    public Spinner categorySpinner;
    public Spinner mopSpinner;
    /**
     * Starts disabled in onCreate, and only onItemSelected enables it, when a non-placeholder
     * value is picked in either spinner.
     */
    public Button addRecordButton;
    public CalendarView calendarView;
    public EditText dateEditText, subjectEditText, descriptionEditText, expenseEditText;
    public InterstitialAd interstitialAd;
    /**
     * Set to "adsupported" in onCreate, so in this class whether ads show depends only on
     * R.string.ads being something other than "NoAds".
     */
    public String adSetting;

    // store Category and means of payment data into string variable
    public static String selectedCategory;
    /**
     * Static, so these values are shared by every instance and outlive the activity. Only
     * onItemSelected and onNothingSelected write them.
     */
    public static String selectedMop;

    // selected date: day, month and year
    public int selectedDay;
    /**
     * selectedDay stays 0 until the calendar listener runs, and the click handler uses selectedDay
     * < 1 to detect that no date was picked.
     */
    public int selectedMonth;
    public int selectedYear;


    public void onCreate(final Bundle bundle) {

        super.onCreate(bundle);
        setTitle("Add Record");

        // set the view from activity_add_record layout.xml
        setContentView(R.layout.activity_add_record);

        dateEditText = findViewById(R.id.dateData);
        subjectEditText = findViewById(R.id.subject_edittext);
        descriptionEditText = findViewById(R.id.description_edittext);
        expenseEditText = findViewById(R.id.etExpense);
        categorySpinner = findViewById(R.id.spinnerCato);
        mopSpinner = findViewById(R.id.spinnerMop);
        addRecordButton = findViewById(R.id.add_record);
        // Disabled here so nothing can be submitted before a spinner has a real selection.
        addRecordButton.setEnabled(false);
        addRecordButton.setClickable(false);
        Button dateButton = findViewById(R.id.btnDate);
        calendarView = findViewById(R.id.calendarView);
        categorySpinner.setOnItemSelectedListener(this);
        mopSpinner.setOnItemSelectedListener(this);
        adSetting = "adsupported";
        adSetting = "adsupported".replaceAll("[^a-zA-Z0-9]", "");

        // The three focus listeners pass the yellow "next field" cue along the form: leaving
        // subject highlights expense, leaving expense highlights description, and leaving
        // description highlights the payment spinner. Each field that was left turns green.
        subjectEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // code to execute when EditText loses focus
                    expenseEditText.setBackgroundColor(Color.YELLOW);
                    subjectEditText.setBackgroundColor(Color.GREEN);
                }
            }
        });
        expenseEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // code to execute when EditText loses focus
                    expenseEditText.setBackgroundColor(Color.GREEN);
                    descriptionEditText.setBackgroundColor(Color.YELLOW);
                }
            }
        });
        descriptionEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // code to execute when EditText loses focus
                    descriptionEditText.setBackgroundColor(Color.GREEN);
                    mopSpinner.setBackgroundColor(Color.YELLOW);
                }
            }
        });


        // Spinner values from MainActivity, or the defaults from SelectonActivity
        ArrayAdapter mopAdapter = null;
        ArrayAdapter categoryAdapter = null;
        // Lists from MainActivity are used when they are non-empty, and in that case the payment
        // spinner is filled from mopNames. If they are null or empty, the SelectonActivity
        // defaults are used.
        if (MainActivity.categoryNames != null && !MainActivity.categoryNames.isEmpty()) {
            categoryAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, MainActivity.categoryNames);
            mopAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, MainActivity.mopNames);
        } else {
            categoryAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, SelectonActivity.categoryList);
            mopAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, SelectonActivity.mopList);
        }

        // Simple spinner drop down viewer
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mopAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);
        mopSpinner.setAdapter(mopAdapter);

        // open the database
        dbHelper = new DatabaseManager(this);
        // This must run before the click handler below uses dbHelper.database.
        dbHelper.open();


        addRecordButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (view.getId() == R.id.add_record) {

                    // Inputs are trimmed, so a field that holds only spaces counts as empty.
                    final String subject = subjectEditText.getText().toString().trim();
                    String description = descriptionEditText.getText().toString().trim();
                    String expense = expenseEditText.getText().toString().trim();
                    Toast toast;

                    // Only the first failing check is reported. For example, with a date picked
                    // but both subject and expense empty, only the subject message appears.
                    if (selectedDay < 1) {
                        toast = Toast.makeText(AddDataActivity.this, getString(R.string.please_select_date), Toast.LENGTH_LONG);
                    } else if (subject.equals("")) {
                        toast = Toast.makeText(AddDataActivity.this, getString(R.string.please_enter_product_or_item), Toast.LENGTH_LONG);
                    } else if (description.equals("")) {
                        toast = Toast.makeText(AddDataActivity.this, getString(R.string.please_enter_proper_description), Toast.LENGTH_LONG);
                    } else if (expense.equals("")) {
                        toast = Toast.makeText(AddDataActivity.this, getString(R.string.please_enter_expense), Toast.LENGTH_LONG);
                    } else if (selectedMop.equals(getString(R.string.mop_initial_value))) {
                        // Choosing the entry that equals the placeholder resource string counts as
                        // choosing nothing, for both the payment spinner and the category spinner.
                        toast = Toast.makeText(AddDataActivity.this, getString(R.string.please_select_mode), Toast.LENGTH_LONG);
                    } else if (selectedCategory.equals(getString(R.string.mycategory_Initial_value))) {
                        toast = Toast.makeText(AddDataActivity.this, getString(R.string.please_select_category), Toast.LENGTH_LONG);
                    } else {
                        // divasam, masam and kollam receive the day, the 1-based month and the
                        // year that DailyExpensesActivity later matches on. expense is stored as
                        // the trimmed text and is not parsed here.
                        ContentValues values = new ContentValues();
                        values.put("subject", subject);
                        values.put("expense", expense);
                        values.put("description", description);
                        values.put("mop", selectedMop);
                        values.put("category", selectedCategory);
                        values.put("divasam", Integer.valueOf(selectedDay));
                        values.put("masam", Integer.valueOf(selectedMonth));
                        values.put("kollam", Integer.valueOf(selectedYear));
                        // The row is inserted before any ad is shown and before the activity
                        // navigates away.
                        dbHelper.database.insert("MYEXPENSES", null, values);
                        // The interstitial shows only when R.string.ads is not "NoAds" and the ad
                        // has finished loading. Otherwise the save continues without it.
                        if (!getString(R.string.ads).equals("NoAds")) {
                            if (adSetting.equals("adsupported")) {
                                // Show the interstitial ad
                                if (interstitialAd != null) {
                                    interstitialAd.show(AddDataActivity.this);
                                } else {
                                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                                }
                            }
                        }
                        // go to Main Activity , clear the not required stack of activity
                        Intent intent = new Intent(AddDataActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front and
                        // finishes the activities above it in the task, this one included.
                        startActivity(intent);
                        // The return skips toast.show(), because toast is never assigned on the
                        // success path.
                        return;
                    }
                    toast.show();
                }
            }
        });

        // calendar view listener for selection of date
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int day) {
                // CalendarView reports months from zero, so one is added. A calendar month of 2
                // with day 5 is stored as month 3 and shown as "5-3-" followed by the year.
                month = month + 1;
                String date = day + "-" + month + "-" + year;
                selectedMonth = month;
                selectedDay = day;
                selectedYear = year;
                dateEditText.setText(date);
                dateEditText.setBackgroundColor(Color.GREEN);
                categorySpinner.setBackgroundColor(Color.YELLOW);
                // The calendar is hidden after a pick. Tapping the date field or the date button
                // shows it again.
                calendarView.setVisibility(View.GONE);
            }
        });

        dateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.setVisibility(View.VISIBLE);
            }
        });

        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.setVisibility(View.VISIBLE);
            }
        });

        // Load the ads from web
        String ads = getString(R.string.ads);
        // The completion callback is empty, and the interstitial and banner loads below start
        // without waiting for it.
        AdsInitializer.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView adView = findViewById(R.id.adViewAddData);

        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        AdRequest adRequest = new AdRequest(builder);
        // The interstitial loads asynchronously. interstitialAd stays null until onAdLoaded runs,
        // so a save made before that skips the ad.
        InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(AdLoadError loadAdError) {
                Log.i("KKBooks Ads", loadAdError.message);
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i("KKBooks Ads", "onAdLoaded");
                interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
            }
        });

        // The banner loads only under the same two conditions that govern the interstitial after a
        // save.
        if (!ads.equals("NoAds")){
            if(adSetting.equals("adsupported")){
                adView.loadAd(adRequest);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closes the database that dbHelper.open() opened in onCreate.
        dbHelper.database.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes without saving, which returns to the activity below in the stack.
        finish();
    }

    // Perform action onItemSelected , in case of Mycategory spinner
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


        // One listener serves both spinners, and the spinner's view id decides which static field
        // is updated. A real pick in either spinner enables the button even while the other still
        // shows its placeholder; the click handler's checks catch that case.
        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == R.id.spinnerCato) {
            selectedCategory = parent.getItemAtPosition(position).toString();
            Toast toast;
            if (selectedCategory.equals(getString(R.string.mycategory_Initial_value))) {
                toast = Toast.makeText(this, getString(R.string.please) + " : " + selectedCategory, Toast.LENGTH_SHORT);
            } else {
                addRecordButton.setEnabled(true);
                addRecordButton.setClickable(true);
                spinner.setBackgroundColor(Color.GREEN);
                subjectEditText.setBackgroundColor(Color.YELLOW);
                toast = Toast.makeText(this, getString(R.string.you_selected) + " : " + selectedCategory, Toast.LENGTH_LONG);
            }
            toast.show();
        }

        // Perform action onItemSelected , in case of MOP spinner
        if (spinner.getId() == R.id.spinnerMop) {
            selectedMop = parent.getItemAtPosition(position).toString();
            Toast toast;
            if (selectedMop.equals(getString(R.string.mop_initial_value))) {
                toast = Toast.makeText(this, getString(R.string.please) + " : " + selectedMop, Toast.LENGTH_SHORT);
            } else {
                addRecordButton.setEnabled(true);
                addRecordButton.setClickable(true);
                spinner.setBackgroundColor(Color.GREEN);
                // Picking a payment mode also turns the description field green.
                descriptionEditText.setBackgroundColor(Color.GREEN);
                toast = Toast.makeText(this, getString(R.string.you_selected) + " : " + selectedMop, Toast.LENGTH_LONG);
            }
            toast.show();
        }
    }

    /**
     * This runs for either spinner, but it always resets the category to "General" and leaves
     * selectedMop unchanged.
     */
    public void onNothingSelected(AdapterView<?> adapterView) {
        selectedCategory = "General";
    }
}
