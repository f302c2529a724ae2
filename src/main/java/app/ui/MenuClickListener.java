package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalsanex.DainandinaKharcuPustaka.R;
import com.zalsanex.KanakkuBook.AddDataActivity;
import com.zalsanex.KanakkuBook.SelectonActivity;
import com.zalsanex.KanakkuBook.ViewActivity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One listener class serves several menu buttons, and action picks the target. The values are 0
 * for adding data, 1 for ViewActivity, 2 for the video link and 3 for BackupActivity; any other
 * value opens the dialer.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final SelectonActivity activity;

    public MenuClickListener(SelectonActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Activity activity = this.activity;
                ArrayList<String> unused = SelectonActivity.categoryList;
                // Throws NullPointerException if the listener was built with a null activity.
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

                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity3.getString(R.string.appvideo_url)));
                Intent rateIntentInWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(activity3.getString(R.string.webvideo_url)));

                // The web URL is tried first, and the app URL only when no activity handles the
                // web one. If neither is handled, the second ActivityNotFoundException is not
                // caught.
                try {
                    activity3.startActivity(rateIntentInWeb);
                } catch (ActivityNotFoundException e) {
                    activity3.startActivity(rateIntent);
                }

                return;
            case 3:
                Activity activity4 = this.activity;
                ArrayList<String> unused4 = SelectonActivity.categoryList;
                Objects.requireNonNull(activity4);

                activity4.startActivity(new Intent(activity4, BackupActivity.class));
                return;
            default:
                Activity activity6 = this.activity;
                ArrayList<String> unused5 = SelectonActivity.categoryList;
                Objects.requireNonNull(activity6);
                // ACTION_DIAL only fills the number into the dialer. The user still places the
                // call, and no call permission is needed.
                Intent intent1 = new Intent("android.intent.action.DIAL");
                intent1.setData(Uri.parse("tel:+15555550100"));
                activity6.startActivity(intent1);
        }
    }
}
