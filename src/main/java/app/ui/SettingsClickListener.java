/*
 * Click listener whose action code, fixed at construction, selects what a button does. Codes 0, 1
 * and 3 open app screens, and 2 opens the update link from resources. Any other code writes an
 * advanced-UI marker file and then opens MainActivity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zalsanex.DainandinaKharcuPustaka.R;
import com.zalsanex.KanakkuBook.AddDataActivity;
import com.zalsanex.KanakkuBook.MainActivity;
import com.zalsanex.KanakkuBook.SelectonActivity;
import com.zalsanex.KanakkuBook.ViewActivity;

import java.io.FileOutputStream;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SelectonActivity activity;

    public SettingsClickListener(SelectonActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                activity.startActivity(new Intent(activity, AddDataActivity.class));
                return;
            case 1:
                activity.startActivity(new Intent(activity, ViewActivity.class));
                return;
            case 2:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.update_url))));
                return;
            case 3:
                activity.startActivity(new Intent(activity, MainActivity.class));
                return;
            default:
                // A failed write is only logged and its toast is skipped.
                try {
                    // The file is private to the app and replaced, not appended, on each write.
                    FileOutputStream outputStream = activity.openFileOutput("advUser", Context.MODE_PRIVATE);
                    outputStream.write("advancedUser".getBytes());
                    outputStream.close();
                    Toast.makeText(activity, "Set Advanced UI as your Default", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Sits after the try-catch, so MainActivity opens whether or not the write
                // succeeded.
                activity.startActivity(new Intent(activity, MainActivity.class));
                return;
        }
    }
}
