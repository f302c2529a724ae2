/*
 * Builds the home screen. It opens the expense database, lists the 25 newest MYEXPENSES rows, and
 * computes all-time and current-month totals from SUM queries, which it shows as text and as a
 * three-slice pie chart. A categories request goes to a server in the background through Volley,
 * with listeners given this activity, while the database work runs straight away on the main
 * thread. Tapping a row forwards its displayed values to ModifyDataActivity, and the options menu
 * routes to the other screens while recording the chosen item. The list cursor and database stay
 * open until onDestroy; subclasses such as ItemisedExpenseActivity run this onCreate through
 * super.
 */
package com.zalsanex.KanakkuBook;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.icu.util.Calendar;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import database.DatabaseManager;

import app.ui.BackupActivity;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalsanex.DainandinaKharcuPustaka.R;

import java.util.ArrayList;

import listeners.CategoryErrorListener;

import org.json.JSONArray;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, so it is shared with subclasses and other screens; each onCreate replaces it with a
     * new empty list, dropping earlier entries.
     */
    public static ArrayList<String> categoryNames;
    public static ArrayList<String> mopNames;
    /**
     * Stays at 0 and null until a menu item is handled, so the analytics event logged in onCreate
     * sends these defaults for a new instance.
     */
    public int selectedItemId;
    public String selectedItemTitle;
    /**
     * Set in onCreate from the device calendar; currentMonth runs 1 to 12.
     */
    public static int currentYear;
    public static int currentMonth;
    /**
     * Rows whose category equals this resource string count as income in every total below.
     */
    public static String incomeCategory;
    public final String[] columnNames = {"_id", "subject", "description", "expense", "mop", "divasam", "masam", "kollam"};
    public final int[] viewIds = {R.id.id, R.id.title, R.id.desc, R.id.amount, R.id.txtmop, R.id.txtThiyathi, R.id.txtMasam, R.id.txtKollam};
    public DatabaseManager dbHelper;
    public ListView listView;
    public SimpleCursorAdapter expenseAdapter;
    /**
     * All-time sum of non-income rows: totalExpense covers every row and totalIncome only the
     * income ones.
     */
    public int netExpense;
    public int balance;
    public int absoluteBalance;
    public int totalIncome;
    public int totalExpense;
    public int monthlyIncome;
    public int monthlyExpense;
    public JSONArray categoriesJson;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_list);

        categoryNames = new ArrayList<String>();
        mopNames = new ArrayList<String>();

        String serverURL = "http://www.ledger-server.example/accounts/"+getString(R.string.app_name).toLowerCase()+"cat.php";

        //Retrieving data from server
        JsonArrayRequest categoriesRequest = new JsonArrayRequest(
                serverURL,
                new support.CategoryResponseListener(MainActivity.this),
                new CategoryErrorListener(MainActivity.this));

        // Volley sends the request off the main thread and delivers the response to the listeners
        // later, so the lists may still be empty while the rest of onCreate runs.
        Volley.newRequestQueue(this).add(categoriesRequest);


        TextView sumTextView = findViewById(R.id.textViewSum);
        TextView emptyTextView = findViewById(R.id.empty);
        TextView txtTitle = findViewById(R.id.txtTitle);
        incomeCategory = getString(R.string.income);
        PieChart pieChart = findViewById(R.id.pie_chart);


        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, so adding 1 stores January as 1 and December as 12, the
        // form compared against masam.
        currentMonth = cal.get(Calendar.MONTH) + 1;
        currentYear = cal.get(Calendar.YEAR);
        dbHelper = new DatabaseManager(this);
        dbHelper.open();
        // These are the newest 25 rows by _id, for the list only; the SUM queries below have no
        // limit, so their totals cover the whole table.
        Cursor cursor = dbHelper.database.query("MYEXPENSES",
                new String[]{"_id", "subject", "expense", "description", "mop", "divasam", "masam", "kollam"},
                null, null, null, null, "_id DESC", "25");
        if (cursor != null) {
            cursor.moveToFirst();
        }
        Cursor expenseSumCursor = dbHelper.database.query("MYEXPENSES",
                new String[]{"SUM(expense) as total"},
                null, null, null, null, "_id DESC");
        if (expenseSumCursor != null) {
            expenseSumCursor.moveToFirst();
        }
        Cursor incomeSumCursor = dbHelper.database.query("MYEXPENSES",
                new String[]{"SUM(expense) as total"},
                "category=?", new String[]{String.valueOf(incomeCategory)}, null, null, "_id DESC");
        if (incomeSumCursor != null) {
            incomeSumCursor.moveToFirst();
        }
        Cursor monthlyIncomeSumCursor = dbHelper.database.query("MYEXPENSES",
                new String[]{"SUM(expense) as total"},
                "kollam=? AND masam=? AND category=?",
                new String[]{String.valueOf(currentYear), String.valueOf(currentMonth), String.valueOf(incomeCategory)},
                null, null, "_id DESC");
        if (monthlyIncomeSumCursor != null) {
            monthlyIncomeSumCursor.moveToFirst();
        }
        // This month's sum covers every category, income included, which is why monthlyIncome is
        // subtracted from it below.
        Cursor monthlyExpenseSumCursor = dbHelper.database.query("MYEXPENSES",
                new String[]{"SUM(expense) as total"},
                "masam=? AND kollam=?",
                new String[]{String.valueOf(currentMonth), String.valueOf(currentYear)},
                null, null, "_id DESC");
        if (monthlyExpenseSumCursor != null) {
            monthlyExpenseSumCursor.moveToFirst();
        }
        // An empty table yields a NULL sum, which counts as 0 in the figures below.
        // Integer.parseInt fails if SQLite returns a fractional sum.
        if (incomeSumCursor.getString(0) != null && !incomeSumCursor.getString(0).isEmpty())
            totalIncome = Integer.parseInt(incomeSumCursor.getString(0));
        else totalIncome = 0;
        if (expenseSumCursor.getString(0) != null && !expenseSumCursor.getString(0).isEmpty())
            totalExpense = Integer.parseInt(expenseSumCursor.getString(0));
        else totalExpense = 0;
        if (monthlyIncomeSumCursor.getString(0) != null && !monthlyIncomeSumCursor.getString(0).isEmpty())
            monthlyIncome = Integer.parseInt(monthlyIncomeSumCursor.getString(0));
        else monthlyIncome = 0;
        if (monthlyExpenseSumCursor.getString(0) != null && !monthlyExpenseSumCursor.getString(0).isEmpty())
            monthlyExpense = Integer.parseInt(monthlyExpenseSumCursor.getString(0));
        else monthlyExpense = 0;
        // The sum cursors are closed once their values are read; only the list cursor stays open,
        // for the adapter.
        incomeSumCursor.close();
        expenseSumCursor.close();
        monthlyIncomeSumCursor.close();
        monthlyExpenseSumCursor.close();
        // Example: income rows summing to 5000 and all rows to 12000 give netExpense 7000, the sum
        // of the non-income rows.
        netExpense = totalExpense - totalIncome;
        // monthlyExpense - monthlyIncome is this month's non-income spending; with monthlyIncome
        // 5000 and monthlyExpense 8000 that is 3000, so balance is 2000, and it turns negative
        // when spending exceeds income.
        balance = monthlyIncome - (monthlyExpense - monthlyIncome);
        // The pie slice uses this magnitude, so a deficit of -2000 and a surplus of 2000 draw the
        // same slice; the summary text below keeps the sign.
        absoluteBalance = Math.abs(balance);

        // Each figure follows its label resource directly: netExpense, then this month's income,
        // then the signed balance.
        sumTextView.setText(getString(R.string.total_Expense_of_last_25) + netExpense + " /- " + getString(R.string.total_Income_of_last_25) + monthlyIncome + " /- " + getString(R.string.total_balance_of_last_25) + balance + " /- ");

        listView = findViewById(R.id.list_view);

        listView.setEmptyView(findViewById(R.id.empty));
        // Cursor column columnNames[i] fills view viewIds[i], so expense goes to R.id.amount; the
        // adapter keeps the cursor until onDestroy closes it.
        expenseAdapter = new SimpleCursorAdapter(this, R.layout.activity_view_record, cursor, columnNames, viewIds, 0);
        expenseAdapter.notifyDataSetChanged();
        listView.setAdapter(expenseAdapter);

        // With no data every sum falls back to 0, so netExpense and totalIncome are 0; the
        // threshold of 2 treats that case as empty and shows only the empty message.
        if (!(netExpense >= 2 || totalIncome >= 2)) {
            pieChart.setVisibility(View.GONE);
            sumTextView.setVisibility(View.GONE);
            txtTitle.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }

        // Slices are built by matching indexes across values, names and colors, so the three
        // arrays must stay the same length.
        float[] values = {netExpense, monthlyIncome, absoluteBalance};
        String[] names = {"Expenses", "Income", "Balance"};
        Integer[] colors = {Color.RED, Color.BLUE, Color.MAGENTA};

        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> entryColors = new ArrayList<>();

        for (int i = 0; i < values.length; i++) {
            entries.add(new PieEntry(values[i], names[i]));
            entryColors.add(colors[i]);
        }

        PieDataSet pieDataSet = new PieDataSet(entries, "Monthly Statistics");
        pieDataSet.setColors(entryColors);

        ChartData pieData = new PieData(pieDataSet);
        pieData.getDataSets().clear(); // Release data set from PieData object
        pieData.getDataSets().add(pieDataSet); // Set new data set to PieData object
        pieData.notifyDataChanged();

        pieChart.getDescription().setEnabled(false);

        pieChart.setData(pieData);
        pieChart.invalidate();
        pieData.setValueTextSize(15);
        pieData.setValueTextColor(Color.WHITE);


        // List view item select listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // The text shown in the row is what gets passed on, so every extra is a string,
                // including the _id shown in R.id.id.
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

        FirebaseAnalytics mFirebaseAnalytics;
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Logged once per onCreate with the current selection fields, which still hold their
        // defaults for a fresh instance.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(selectedItemId));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, selectedItemTitle);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent("select_content", bundle);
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
        //noinspection SimplifiableIfStatement
        if (id == R.id.add_record) {
            selectedItemId = id;
            selectedItemTitle = (String) item.getTitle();
            Intent intent = new Intent(this, AddDataActivity.class);
            startActivity(intent);
        } else if (id == R.id.daily_expenses) {
            selectedItemId = id;
            selectedItemTitle = (String) item.getTitle();
            Intent intent = new Intent(this, ViewActivity.class);
            startActivity(intent);
        } else if (id == R.id.monthly_expenses) {
            selectedItemId = id;
            selectedItemTitle = (String) item.getTitle();
            Intent intent = new Intent(this, ViewActivity.class);
            startActivity(intent);
        } else if (id == R.id.view_expenses) {
            selectedItemId = id;
            selectedItemTitle = (String) item.getTitle();
            Intent intent = new Intent(this, ViewActivity.class);
            startActivity(intent);
        } else if (id == R.id.exit) {
            selectedItemId = id;
            selectedItemTitle = (String) item.getTitle();
            finish();
        } else if (id == R.id.old_expenses) {
            selectedItemId = id;
            selectedItemTitle = (String) item.getTitle();
            Intent intent = new Intent(this, ViewOldDataActivity.class);
            startActivity(intent);
        } else if (id == R.id.backup) {
            selectedItemId = id;
            selectedItemTitle = (String) item.getTitle();
            Intent intent = new Intent(this, BackupActivity.class);
            startActivity(intent);
        } else if (id == R.id.help) {
            selectedItemId = id;
            selectedItemTitle = (String) item.getTitle();
            Intent appintent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.appvideo_url)));
            Intent webintent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.webvideo_url)));
            // The web URL is tried first, and the app URL opens only when no activity can handle
            // it; a failure on that second attempt is not caught.
            try {
                startActivity(webintent);

            } catch (ActivityNotFoundException ex) {
                startActivity(appintent);
            }

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        // The adapter's cursor is closed before the database it reads from;
        // ItemisedExpenseActivity reaches this through its super call, after closing its own
        // cursor and database.
        expenseAdapter.getCursor().close();
        dbHelper.database.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The back dispatcher runs before the selection screen opens and this one finishes.
        getOnBackPressedDispatcher().onBackPressed();
        Intent intent = new Intent(this, SelectonActivity.class);
        startActivity(intent);
        finish();
    }
}
