/*
 * Shows the main menu. Creating it resets the shared category and payment-mode lists and starts a
 * Volley request, whose reply and error go to the category listener classes. It wires ten buttons
 * to MenuClickListener and SettingsClickListener instances, loads a banner ad when the ads string
 * resource allows it, and reads the "advUser" file to set the user type, opening MainActivity for
 * an advanced user. Back opens WelcomeActivity.
 */
package com.zalsanex.KanakkuBook;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
import com.zalsanex.DainandinaKharcuPustaka.R;

import java.io.FileInputStream;
import java.util.ArrayList;

import listeners.CategoryErrorListener;
import listeners.CategoryResponseListener;

import ads.AdRequest;
import ads.AdsInitializer;
import app.ui.MenuClickListener;
import app.ui.SettingsClickListener;
import initialization.InitializationStatus;
import initialization.OnInitializationCompleteListener;

import org.json.JSONArray;

public class SelectonActivity extends AppCompatActivity {
    public Button incomeButton, expenseButton, viewExpensesButton, viewIncomeButton, tutorialsButton, downloadButton,
            updateButton, contactButton, newUiButton, advancedButton;
    /**
     * These are static so ViewActivity can use them as spinner data when
     * MainActivity.categoryNames is null or empty. Each onCreate replaces both with new empty
     * lists.
     */
    public static ArrayList<String> categoryList, mopList;
    public JSONArray categoriesJson;
    public String adSupportFlag, userType;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        Intent intent = new Intent(SelectonActivity.this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecton);

        categoryList = new ArrayList<>();
        mopList = new ArrayList<>();

        // The endpoint name is the lower-cased app_name string resource followed by "cat.php".
        // Both listeners are given this activity.
        String catUrl = "http://www.app-accounts.example/accounts/" + getString(R.string.app_name).toLowerCase() + "cat.php";
        JsonArrayRequest catRequest = new JsonArrayRequest(catUrl, new CategoryResponseListener(this), new CategoryErrorListener(this));
        Volley.newRequestQueue(this).add(catRequest);

        incomeButton = findViewById(R.id.btnIncome);
        expenseButton = findViewById(R.id.btnExpense);
        viewExpensesButton = findViewById(R.id.btnViewExpenses);
        viewIncomeButton = findViewById(R.id.btnViewIncome);
        tutorialsButton = findViewById(R.id.btnTutorials);
        downloadButton = findViewById(R.id.btnDownload);
        updateButton = findViewById(R.id.btnUpdate);
        contactButton = findViewById(R.id.btnContact);
        newUiButton = findViewById(R.id.btnNewUI);
        advancedButton = findViewById(R.id.btnAdvanced);

        adSupportFlag = "adsupported";
        // Stripping non-alphanumeric characters leaves "adsupported" unchanged, so the ad check
        // below depends only on the ads string resource.
        adSupportFlag = adSupportFlag.replaceAll("[^a-zA-Z0-9]", "");

        // Each index from 0 to 4 is used twice, once with MenuClickListener and once with
        // SettingsClickListener, so the index alone does not identify a button.
        incomeButton.setOnClickListener(new MenuClickListener(this, 0));
        expenseButton.setOnClickListener(new SettingsClickListener(this, 0));
        viewIncomeButton.setOnClickListener(new MenuClickListener(this, 1));
        viewExpensesButton.setOnClickListener(new SettingsClickListener(this, 1));
        tutorialsButton.setOnClickListener(new MenuClickListener(this, 2));
        updateButton.setOnClickListener(new SettingsClickListener(this, 2));
        downloadButton.setOnClickListener(new MenuClickListener(this, 3));
        newUiButton.setOnClickListener(new SettingsClickListener(this, 3));
        contactButton.setOnClickListener(new MenuClickListener(this, 4));
        advancedButton.setOnClickListener(new SettingsClickListener(this, 4));

        // Ads load for any ads resource value other than "NoAds". The initialization callback is
        // empty, and the ad request is issued without waiting for it.
        if (!(getString(R.string.ads).equals("NoAds")) && adSupportFlag.equals("adsupported")) {
            AdsInitializer.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // Nothing to do
                }
            });
            AdView mAdView = findViewById(R.id.adViewSelection);
            AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
            AdRequest adRequest = new AdRequest(builder);
            mAdView.loadAd(adRequest);
        }

        try {
            // If the file is missing or unreadable, the exception is swallowed and userType stays
            // null. An empty file yields "Basic". Bytes are appended one at a time as chars.
            FileInputStream fis = openFileInput("advUser");
            StringBuilder stringBuilder = new StringBuilder();
            int ch;
            while ((ch = fis.read()) != -1)
                stringBuilder.append((char) ch);
            userType = stringBuilder.toString().equals("") ? "Basic" : stringBuilder.toString();
            fis.close();
        } catch (Exception ignored) {
        }

        // The null check covers the missing-file case. MainActivity is started without finish(),
        // so this menu stays beneath it on the back stack.
        if (userType != null && userType.equals("advancedUser")) {
            Toast.makeText(getBaseContext(), "Advanced User", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(SelectonActivity.this, MainActivity.class));
        }
    }
}
