/*
 * Robolectric tests of the statistics screen (BackupActivity) and the push-message service. The
 * first test builds the screen once with no records and once after inserting three, then checks
 * its totals, the CSV export of every record, the back navigation to MainActivity, and that
 * destroying the screen closes its database. The second test feeds the service one message without
 * a notification payload and one with it, then checks the posted notification and the token log.
 */
package com.zalsanex.KanakkuBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import app.ui.BackupActivity;

import com.zalsanex.DainandinaKharcuPustaka.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.messaging.RemoteMessage;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void statisticsChartsExpensesAgainstIncomeAndExportsEveryRecord() throws Exception {
        BackupActivity none = Robolectric.buildActivity(BackupActivity.class).setup().get();
        assertEquals(0, none.overallTotal); // no records count as nothing
        assertEquals(0, none.incomeTotal);
        Records.insert(app, "Rice", 300, "Cash", "Food", 5, 3, 2024);
        Records.insert(app, "Salary", 1000, "Bank", "Income", 5, 3, 2024);
        Records.insert(app, "Bus, return", 200, "Cash", "Travel", 9, 3, 2024);
        MainActivity.incomeCategory = null; // opened from the selection screen, before the main screen
        ActivityController<BackupActivity> controller = Robolectric.buildActivity(BackupActivity.class).setup();
        BackupActivity statistics = controller.get();
        // 1500 is every record's amount, 300 + 1000 + 200, while 1000 is only the Income record.
        assertEquals(1500, statistics.overallTotal);
        assertEquals(1000, statistics.incomeTotal);

        statistics.findViewById(R.id.btnExport).performClick();
        // The export is written to the app's external files folder as KanakkuBook.csv.
        File csv = new File(statistics.getExternalFilesDir(null), "KanakkuBook.csv");
        assertEquals("Exported to " + csv.getPath(), ShadowToast.getTextOfLatestToast());
        List<String> lines = Files.readAllLines(csv.toPath());
        // Every field is quoted, so the comma in "Bus, return" stays inside one field. Ids run 1
        // to 3 in insert order, and each description is the subject plus " note".
        assertEquals(List.of("_id,subject,description,expense,mop,category,divasam,masam,kollam",
                "\"1\",\"Rice\",\"Rice note\",\"300\",\"Cash\",\"Food\",\"5\",\"3\",\"2024\"",
                "\"2\",\"Salary\",\"Salary note\",\"1000\",\"Bank\",\"Income\",\"5\",\"3\",\"2024\"",
                "\"3\",\"Bus, return\",\"Bus, return note\",\"200\",\"Cash\",\"Travel\",\"9\",\"3\",\"2024\""), lines);

        statistics.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(statistics).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
        // Destroying the activity must close the helper's database.
        assertFalse(statistics.dbHelper.database.isOpen());
    }

    @Test
    public void aPushWithANotificationIsShownAndEveryPushLogsTheToken() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // A message without a notification payload posts nothing, but it still counts toward the
        // two token log entries checked at the end.
        service.onMessageReceived(new RemoteMessage(null));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("Reminder", "Add today's expenses")));

        // The notification is posted with id 0.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("notification_channel", shown.getChannelId());
        assertNotNull(manager.getNotificationChannel("notification_channel"));
        assertEquals("Add today's expenses", shown.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString());
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // Inflating the custom content view shows that the title and body are written into its own
        // title and message views.
        View custom = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals("Reminder", ((TextView) custom.findViewById(R.id.title)).getText().toString());
        assertEquals("Add today's expenses", ((TextView) custom.findViewById(R.id.message)).getText().toString());
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        List<ShadowLog.LogItem> tokens = ShadowLog.getLogsForTag("FCM Service Token");
        // Each message logs the token once, and both entries carry the same value, so the token is
        // made once and reused.
        assertEquals(2, tokens.size());
        assertEquals(tokens.get(0).msg, tokens.get(1).msg);
    }
}
