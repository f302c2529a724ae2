/*
 * Shows a pie chart comparing income with the rest of the expense total from the MYEXPENSES table,
 * and wires the export button to ExportClickListener. onCreate opens a DatabaseManager and sums
 * the expense column twice: over all rows, and over rows whose category equals the localized
 * income string. It then builds two slices from the difference and the income sum. The database
 * stays open in dbHelper until onDestroy closes it.
 */
package app.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import database.DatabaseManager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.zalsanex.DainandinaKharcuPustaka.R;
import com.zalsanex.KanakkuBook.MainActivity;

import java.util.ArrayList;

public class BackupActivity extends AppCompatActivity {
    /**
     * Sum of expense over rows in the income category, or 0 when no such rows exist.
     */
    public int incomeTotal;
    public DatabaseManager dbHelper;
    /**
     * Sum of expense over all rows, income included.
     */
    public int overallTotal;

    @Override
    public void onBackPressed() {
        // Runs the normal back handling and then also launches MainActivity.
        getOnBackPressedDispatcher().onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onDestroy() {
        // Closes the connection that onCreate opened.
        dbHelper.database.close();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_back_up);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Button btnExport = findViewById(R.id.btnExport);
        PieChart pieChart = findViewById(R.id.pie_chart);

        // Sets the shared static income category from the string resource; the income query below
        // binds this value.
        MainActivity.incomeCategory = getString(R.string.income);
        dbHelper = new DatabaseManager(this);
        dbHelper.open();
        // SUM over no rows gives NULL, which the checks below turn into 0.
        Cursor totalCursor = dbHelper.database.query("MYEXPENSES",
                new String[]{"SUM(expense) as total"}, null, null, null, null, "_id DESC");
        if (totalCursor != null) {
            totalCursor.moveToFirst();
        }

        // The same sum, limited to rows whose category equals the income string, which is passed
        // as a bound parameter; the ordering has no effect on a single aggregate row.
        Cursor incomeCursor = dbHelper.database.query("MYEXPENSES",
                new String[]{"SUM(expense) as total"}, "category=?",
                new String[]{String.valueOf(MainActivity.incomeCategory)}, null, null, "_id DESC");
        if (incomeCursor != null) {
            incomeCursor.moveToFirst();
        }
        if (incomeCursor.getString(0) == null || incomeCursor.getString(0).isEmpty()) {
            incomeTotal = 0;
        } else {
            // parseInt throws NumberFormatException if the sum text is not a whole number, such as
            // a decimal total.
            incomeTotal = Integer.parseInt(incomeCursor.getString(0));
        }
        if (totalCursor.getString(0) == null || totalCursor.getString(0).isEmpty()) {
            overallTotal = 0;
        } else {
            overallTotal = Integer.parseInt(totalCursor.getString(0));
        }
        totalCursor.close();
        incomeCursor.close();

        //PieChart
        float values[] = {overallTotal - incomeTotal, incomeTotal};
        // The values, labels and colors arrays are matched by index and must stay the same length.
        // Example: totals 5000 and 1200 give an "Expenses" slice of 3800 and an "Income" slice of
        // 1200. With no rows both sums become 0, giving slices of 0 and 0.
        String labels[] = {"Expenses", "Income"};
        Integer colors[] = {Color.RED, Color.BLUE};
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> entryColors = new ArrayList<>();

        for (int i = 0; i < values.length; i++) {
            entries.add(new PieEntry(values[i], labels[i]));
            entryColors.add(colors[i]);
        }

        PieDataSet dataSet = new PieDataSet(entries, "Monthly Statistics");
        dataSet.setColors(entryColors);
        ChartData data = new PieData(dataSet);
        // Clearing and adding the same set back leaves exactly one data set in the chart data.
        data.getDataSets().clear();
        data.getDataSets().add(dataSet);

        // Recomputes the data's cached values before the chart receives it.
        data.notifyDataChanged();
        pieChart.getDescription().setEnabled(false);

        pieChart.setData(data);
        // The text size and color apply to the data already handed to the chart and show on the
        // invalidate that follows.
        data.setValueTextSize(15f);
        data.setValueTextColor(Color.WHITE);
        pieChart.invalidate();

        btnExport.setOnClickListener(new ExportClickListener(this));

    }
}
