/*
 * One listener class serves several menu buttons and picks a destination by the action code given
 * when it is built. Codes 0, 1 and 3 open screens inside the app, and 2 opens a video link. Any
 * other code opens the dialer with a fixed number.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalsanex.DainandinaKharcuPustaka.R;
import com.zalsanex.KanakkuBook.AddDataActivity;
import com.zalsanex.KanakkuBook.SelectonActivity;
import com.zalsanex.KanakkuBook.ViewActivity;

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
                activity.startActivity(new Intent(activity, AddDataActivity.class));
                return;
            case 1:
                activity.startActivity(new Intent(activity, ViewActivity.class));
                return;
            case 2:
                Intent appVideoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.appvideo_url)));
                // The web link is tried first, and the app-video link is started only if no
                // activity can handle it.
                Intent webVideoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.webvideo_url)));

                try {
                    activity.startActivity(webVideoIntent);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(appVideoIntent);
                }

                return;
            case 3:
                activity.startActivity(new Intent(activity, BackupActivity.class));
                return;
            default:
                // ACTION_DIAL only fills the number into the dialer; it places no call and needs
                // no call permission.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:+15555550100"));
                activity.startActivity(dialIntent);
        }
    }
}
