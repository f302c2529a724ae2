/*
 * Lets the user pick a date, a category and a payment mode, then opens one of four report screens.
 * The four report buttons start disabled. Picking a calendar date enables the daily and monthly
 * buttons, and choosing a spinner entry other than its placeholder enables the category or
 * payment-mode button. The picks are kept in static fields and passed on as intent extras, and
 * this activity finishes on launch. Going back requests an in-app review before opening
 * MainActivity.
 */
package com.zalsanex.KanakkuBook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdRequest;
import ads.AdsInitializer;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewFlowRequest;
import com.google.android.play.core.review.ReviewLogger;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewService;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.zalsanex.DainandinaKharcuPustaka.R;

import initialization.InitializationStatus;
import initialization.OnInitializationCompleteListener;

import review.ReviewFlowListener;

public class ViewActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    public Button dailyButton, monthlyButton, categoryButton, mopButton;
    public Spinner categorySpinner, mopSpinner;
    public TextView dateText;
    /**
     * These are static, so they keep the last pick across visits. Until a date is chosen in the
     * current visit they hold 0 or the earlier values, and the category and mode buttons send
     * whatever is there.
     */
    public static int selectedMonth, selectedDay, selectedYear;
    public static String selectedCategory, selectedMop, incomeTitle;
    public String adSupportFlag;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        Context context = getApplicationContext();
        // Falls back to the activity itself, so ReviewService always receives a non-null context.
        if (context == null) context = this;
        // Request the in-app review flow
        ReviewManager manager = new ReviewManager(new ReviewService(context));
        ReviewService service = manager.service;
        ReviewLogger logger = ReviewService.logger;
        logger.debug("requestInAppReview (%s)", service.packageName);
        Task reviewTask;
        // Without a Play Store handle, the review task is created already failed with a
        // ReviewException. The listener below still gets a completed task, one that carries the
        // error.
        if (service.playStore == null) {
            logger.error("Play Store app is either not installed or not the official version");
            ReviewException error = new ReviewException(-1, 1);
            reviewTask = new Task<>();
            reviewTask.setException(error);
        } else {
            TaskCompletionSource completionSource = new TaskCompletionSource<>();
            // The same completion source is handed twice to the request and again to send. Its
            // task is the one the listener below is attached to.
            service.playStore.send(new ReviewFlowRequest(service, completionSource, completionSource), completionSource);
            reviewTask = completionSource.task;
        }
        // ReviewFlowListener receives this activity and the manager. MainActivity is started and
        // this activity finished straight away, without waiting for the review task.
        reviewTask.addOnCompleteListener(new ReviewFlowListener(this, manager));
        Intent mainIntent = new Intent(ViewActivity.this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_expenses);

        dailyButton = findViewById(R.id.btnDaily);
        monthlyButton = findViewById(R.id.btnMonthly);
        categoryButton = findViewById(R.id.btnCat);
        mopButton = findViewById(R.id.btnMop);
        final CalendarView calendar = findViewById(R.id.calendarViewForViews);
        categorySpinner = findViewById(R.id.spinnercat);
        mopSpinner = findViewById(R.id.spinnermop);
        dateText = findViewById(R.id.txtForDate);
        adSupportFlag = "adsupported";
        adSupportFlag = adSupportFlag.replaceAll("[^a-zA-Z0-9]", "");
        incomeTitle = getString(R.string.income);

        // The date listener and onItemSelected are the only places that enable these buttons, so
        // no report can be launched before its inputs have been chosen.
        dailyButton.setEnabled(false);
        dailyButton.setClickable(false);
        monthlyButton.setEnabled(false);
        monthlyButton.setClickable(false);
        categoryButton.setEnabled(false);
        categoryButton.setClickable(false);
        mopButton.setEnabled(false);
        mopButton.setClickable(false);

        categorySpinner.setOnItemSelectedListener(this);
        mopSpinner.setOnItemSelectedListener(this);

        ArrayAdapter<String> categoryAdapter;
        ArrayAdapter<String> mopAdapter;

        // MainActivity's names are preferred; when they are null or empty, SelectonActivity's
        // static lists are used. Only categoryNames is checked, so mopNames is used whenever
        // categoryNames has entries.
        if (MainActivity.categoryNames == null || MainActivity.categoryNames.isEmpty()) {
            categoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, SelectonActivity.categoryList);
            mopAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, SelectonActivity.mopList);
        } else {
            categoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, MainActivity.categoryNames);
            mopAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, MainActivity.mopNames);
        }

        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mopAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);
        mopSpinner.setAdapter(mopAdapter);

        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months are 0-based, so 1 is added: picking the first month passes
                // month 0, which is stored and shown as 1.
                String date = "Selected date : " +
                        dayOfMonth + "-" +
                        (month + 1) + "-" +
                        year;
                selectedMonth = month + 1;
                selectedDay = dayOfMonth;
                selectedYear = year;
                dateText.setText(date);
                dailyButton.setEnabled(true);
                dailyButton.setClickable(true);
                monthlyButton.setEnabled(true);
                monthlyButton.setClickable(true);
                // The calendar hides after a pick; tapping the date text shows it again.
                calendar.setVisibility(View.GONE);
            }
        });

        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar.setVisibility(View.VISIBLE);
            }
        });

        dailyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ViewActivity.this, DailyExpensesActivity.class);
                // All four buttons send the same three date extras. The category and mode buttons
                // also add the chosen name under their own key.
                intent.putExtra("kollam", selectedYear);
                intent.putExtra("masam", selectedMonth);
                intent.putExtra("divasam", selectedDay);
                startActivity(intent);
                finish();
            }
        });

        monthlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ViewActivity.this, MonthlyExpensesActivity.class);
                intent.putExtra("kollam", selectedYear);
                intent.putExtra("masam", selectedMonth);
                intent.putExtra("divasam", selectedDay);
                startActivity(intent);
                finish();
            }
        });

        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ViewActivity.this, ItemisedExpenseActivity.class);
                intent.putExtra("kollam", selectedYear);
                intent.putExtra("masam", selectedMonth);
                intent.putExtra("divasam", selectedDay);
                intent.putExtra("mycategory", selectedCategory);
                startActivity(intent);
                finish();
            }
        });

        mopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ViewActivity.this, ModeWiseExpenseActivity.class);
                intent.putExtra("kollam", selectedYear);
                intent.putExtra("masam", selectedMonth);
                intent.putExtra("divasam", selectedDay);
                intent.putExtra("mop", selectedMop);
                startActivity(intent);
                finish();
            }
        });

        // As on the selection screen, only the ads string resource decides whether the banner
        // loads.
        if (!(getString(R.string.ads).equals("NoAds")) && adSupportFlag.equals("adsupported")) {
            AdsInitializer.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // Nothing to do
                }
            });
            AdView mAdView = findViewById(R.id.adViewView);
            AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
            AdRequest adRequest = new AdRequest(builder);
            mAdView.loadAd(adRequest);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        Spinner spinner = (Spinner) parent;
        // Both spinners share this callback, so the view id tells which one fired. A Spinner also
        // reports its first selection once the adapter is set, so one of these toasts can appear
        // as the screen opens.
        if (spinner.getId() == R.id.spinnercat) {
            selectedCategory = parent.getItemAtPosition(position).toString();
            // Picking anything other than the placeholder enables the category button. Choosing
            // the placeholder later only shows the prompt toast and leaves the button as it is.
            if (!(selectedCategory.equals(getString(R.string.mycategory_Initial_value)))) {
                categoryButton.setEnabled(true);
                categoryButton.setClickable(true);
                Toast.makeText(this, "" + getString(R.string.you_selected) + " : " + selectedCategory,
                        Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(this, "" + getString(R.string.please) + " : " + selectedCategory,
                        Toast.LENGTH_SHORT).show();
        }
        if (spinner.getId() == R.id.spinnermop) {
            selectedMop = parent.getItemAtPosition(position).toString();
            // Same rule for payment modes: any entry except the placeholder enables the mode
            // button.
            if (!(selectedMop.equals(getString(R.string.mop_initial_value)))) {
                mopButton.setEnabled(true);
                mopButton.setClickable(true);
                Toast.makeText(this, "" + getString(R.string.you_selected) + " : " + selectedMop,
                        Toast.LENGTH_LONG).show();
            } else Toast.makeText(this, "" + getString(R.string.please) + " : " + selectedMop,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // This runs for either spinner, but only the category is reset to "General". selectedMop
        // keeps its previous value.
        selectedCategory = "General";
    }
}
