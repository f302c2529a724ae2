package app.ui;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes every MYEXPENSES record to a CSV file in the app's external files folder: a header line
 * of the column names, then a line a record, each value quoted. Toasts the file's path.
 */
public final class ExportClickListener implements View.OnClickListener {
    public final BackupActivity activity;

    public ExportClickListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        File file = new File(activity.getExternalFilesDir(null), "KanakkuBook.csv");
        // Both the cursor and the writer are closed when the block ends, including when a write
        // fails. Rows are ordered by _id, so the file follows insertion order.
        try (Cursor cursor = activity.dbHelper.database.query("MYEXPENSES", null, null, null, null, null, "_id");
             Writer out = new FileWriter(file)) {
            out.write(String.join(",", cursor.getColumnNames()) + "\n");
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // A NULL column is written as an empty quoted field, so it looks the same as
                    // an empty string.
                    String value = cursor.isNull(i) ? "" : cursor.getString(i);
                    // Inner quotes are doubled, so a value of 5" pipe is written as "5"" pipe".
                    // Header names are left unquoted.
                    out.write((i > 0 ? "," : "") + "\"" + value.replace("\"", "\"\"") + "\"");
                }
                out.write("\n");
            }
            Toast.makeText(activity, "Exported to " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(activity, "Export failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
