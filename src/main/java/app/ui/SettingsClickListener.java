package app.ui;

import android.app.Activity;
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
import java.util.ArrayList;
import java.util.Objects;

/**
 * action chooses what the button does. The values are 0 for adding data, 1 for ViewActivity, 2 for
 * the update link and 3 for MainActivity; any other value marks the advanced UI as the default.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SelectonActivity activity;

    public SettingsClickListener(SelectonActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Activity activity = this.activity;
                ArrayList<String> unused = SelectonActivity.categoryList;
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, AddDataActivity.class));
                return;
            case 1:
                Activity activity2 = this.activity;
                ArrayList<String> unused2 = SelectonActivity.categoryList;
                Objects.requireNonNull(activity2);
                activity2.startActivity(new Intent(activity2, ViewActivity.class));
                return;
            case 2:
                Activity activity3 = this.activity;
                ArrayList<String> unused3 = SelectonActivity.categoryList;
                Objects.requireNonNull(activity3);
                // There is no fallback here: if nothing handles the URL, ActivityNotFoundException
                // is thrown from the click.
                activity3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity3.getString(R.string.update_url))));
                return;
            case 3:
                Activity activity4 = this.activity;
                ArrayList<String> unused4 = SelectonActivity.categoryList;
                Objects.requireNonNull(activity4);

                activity4.startActivity(new Intent(activity4, MainActivity.class));
                return;
            default:
                Activity activity5 = this.activity;
                ArrayList<String> unused5 = SelectonActivity.categoryList;
                Objects.requireNonNull(activity5);
                try {
                    // Mode 0 is MODE_PRIVATE, so the file is private to the app and replaced, not
                    // appended, on each write.
                    FileOutputStream outputStream = activity5.openFileOutput("advUser", 0);
                    outputStream.write("advancedUser".getBytes());
                    outputStream.close();
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(activity5, "Set Advanced UI as your Default", 1).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activity5.startActivity(new Intent(activity5, MainActivity.class));
                return;
        }
    }
}
