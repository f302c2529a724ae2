package com.zalsanex.KanakkuBook;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.zalsanex.DainandinaKharcuPustaka.R;

import e.h_2;

import java.io.FileInputStream;
import java.util.ArrayList;

import listeners.CategoryErrorListener;
import listeners.CategoryResponseListener;
import listeners.SelectionActionListener;
import listeners.SelectionClickListener;

import org.json.JSONArray;

import w1.j_2;
import w1.l_2;

import y2.k_2;

public class SelectonActivity extends h_2 {
    public Button incomeButton, expenseButton, viewExpensesButton, viewIncomeButton, tutorialsButton, downloadButton,
            updateButton, contactButton, newUiButton, advancedButton;
    public static ArrayList<String> categoryList, mopList;
    public JSONArray categoriesJson;
    public String adSupportFlag, userType;

    @Override
    public void onBackPressed() {
        s.b();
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

        String catUrl = "http://www.app-accounts.example/accounts/" + getString(R.string.app_name).toLowerCase() + "cat.php";
        j_2 catRequest = new j_2(catUrl, new CategoryResponseListener(this), new CategoryErrorListener(this));
        l_2.a(this).a(catRequest);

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
        adSupportFlag = adSupportFlag.replaceAll("[^a-zA-Z0-9]", "");

        incomeButton.setOnClickListener(new SelectionClickListener(this, 0));
        expenseButton.setOnClickListener(new SelectionActionListener(this, 0));
        viewIncomeButton.setOnClickListener(new SelectionClickListener(this, 1));
        viewExpensesButton.setOnClickListener(new SelectionActionListener(this, 1));
        tutorialsButton.setOnClickListener(new SelectionClickListener(this, 2));
        updateButton.setOnClickListener(new SelectionActionListener(this, 2));
        downloadButton.setOnClickListener(new SelectionClickListener(this, 3));
        newUiButton.setOnClickListener(new SelectionActionListener(this, 3));
        contactButton.setOnClickListener(new SelectionClickListener(this, 4));
        advancedButton.setOnClickListener(new SelectionActionListener(this, 4));

        if (!(getString(R.string.ads).equals("NoAds")) && adSupportFlag.equals("adsupported")) {
            k_2.a(this, new c3.c_2() {
                @Override
                public void a(c3.b_2 initializationStatus) {
                    // Nothing to do
                }
            });
            AdView mAdView = findViewById(R.id.adViewSelection);
            y2.d_2.a_2 builder = new y2.d_2.a_2();
            y2.d_2 adRequest = new y2.d_2(builder);
            mAdView.a(adRequest);
        }

        try {
            FileInputStream fis = openFileInput("advUser");
            StringBuilder stringBuilder = new StringBuilder();
            int ch;
            while ((ch = fis.read()) != -1)
                stringBuilder.append((char) ch);
            userType = stringBuilder.toString().equals("") ? "Basic" : stringBuilder.toString();
            fis.close();
        } catch (Exception ignored) {
        }

        if (userType != null && userType.equals("advancedUser")) {
            Toast.makeText(getBaseContext(), "Advanced User", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(SelectonActivity.this, MainActivity.class));
        }
    }
}
