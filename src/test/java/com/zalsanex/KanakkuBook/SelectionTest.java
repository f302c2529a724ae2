/*
 * Robolectric tests of the splash screen, the selection screen, and the category data that the
 * selection, add and main screens share. Before each test, AccountsServer starts a local HTTP
 * server and points the JVM's HTTP proxy at it, so the activities' category requests are answered
 * from JSON files. After each test, the server stops. The results land in static lists on
 * SelectonActivity and MainActivity, so tests read them only after awaitAnswer has run the main
 * looper. Started screens are checked through next().
 */
package com.zalsanex.KanakkuBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.Spinner;

import com.zalsanex.DainandinaKharcuPustaka.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import listeners.CategoryResponseListener;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import server.AccountsServer;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private AccountsServer server;

    @Before
    public void startServer() throws Exception {
        server = AccountsServer.start();
        // The field is static and outlives an earlier test's activities, so it is cleared to give
        // each test a MainActivity with no category names yet.
        MainActivity.categoryNames = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls at most 200 times with 50 ms sleeps, about 10 seconds in all, and stops as soon as the
     * list has an entry or the load-failure toast has been shown. Idling the main looper each
     * round lets any callback that the answer posted to the main thread run.
     */
    private static void awaitAnswer(List<?> list) throws InterruptedException {
        for (int i = 0; i < 200 && list.isEmpty() && !ShadowToast.showedToast("Categories could not be loaded"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Gives the class name for an explicit intent, otherwise the action and data, e.g.
     * "android.intent.action.DIAL tel:+15555550100". Each call takes that intent off the started
     * list, so repeated calls see launches in order.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void splashOpensTheSelectionAfterThreeSecondsWithANetwork() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals("Network connection is available", ShadowToast.getTextOfLatestToast());
        // The paused main looper only advances when told, so the delayed launch is pinned between
        // 2900 ms, when nothing has started, and 3000 ms, when the selection screen has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(SelectonActivity.class.getName(), next(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void splashStaysAndSaysSoWithoutANetwork() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Empty capabilities on the active network make the splash see no usable connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Network connection is not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void theServersCategoriesAndModesReachTheListsAndTheAddScreensSpinners() throws Exception {
        Robolectric.buildActivity(SelectonActivity.class).setup();
        // The lists fill only after the server's answer arrives, so the test waits on mopList
        // before reading them.
        awaitAnswer(SelectonActivity.mopList);
        assertEquals(List.of("Select a category", "Income", "Food", "Travel", "Rent", "Health", "Education", "Others"),
                SelectonActivity.categoryList);
        assertEquals(List.of("Select a payment mode", "Cash", "Debit card", "Credit card", "Bank transfer", "UPI"),
                SelectonActivity.mopList);
        AddDataActivity add = Robolectric.buildActivity(AddDataActivity.class).setup().get();
        Spinner categories = add.findViewById(R.id.spinnerCato);
        // 8 items are the placeholder plus the seven loaded categories, and the placeholder is
        // selected first.
        assertEquals(8, categories.getAdapter().getCount());
        assertEquals("Select a category", categories.getSelectedItem());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitAnswer(MainActivity.mopNames);
        assertEquals(SelectonActivity.categoryList, MainActivity.categoryNames);
        assertEquals(SelectonActivity.mopList, MainActivity.mopNames);
        // categoriesJson holds 7 entries, one fewer than categoryNames, whose first item is the
        // placeholder.
        assertEquals(7, main.categoriesJson.length());
    }

    @Test
    public void anUnreachableServerIsToldAsAToast() throws Exception {
        // With the server stopped before the activity asks, the request fails and awaitAnswer ends
        // on the failure toast instead of a filled list.
        server.stop();
        Robolectric.buildActivity(SelectonActivity.class).setup();
        awaitAnswer(SelectonActivity.mopList);
        assertEquals("Categories could not be loaded", ShadowToast.getTextOfLatestToast());
        assertTrue(SelectonActivity.categoryList.isEmpty());
    }

    @Test
    public void theListenerPutsThePlaceholdersFirstAndSkipsEmptyValues() throws Exception {
        SelectonActivity selection = Robolectric.buildActivity(SelectonActivity.class).setup().get();
        SelectonActivity.categoryList = new ArrayList<>();
        SelectonActivity.mopList = new ArrayList<>();
        // Only non-empty values count: the second object's empty category is dropped while its
        // mode is kept, and the bare number 5 adds nothing to either list.
        new CategoryResponseListener(selection).onResponse(
                new JSONArray("[{\"category\": \"Food\"}, {\"category\": \"\", \"mop\": \"Cash\"}, 5]"));
        assertEquals(List.of("Select a category", "Food"), SelectonActivity.categoryList);
        assertEquals(List.of("Select a payment mode", "Cash"), SelectonActivity.mopList);
    }

    @Test
    public void eachSelectionButtonOpensItsScreen() {
        SelectonActivity selection = Robolectric.buildActivity(SelectonActivity.class).setup().get();
        Object[][] buttons = {
                {R.id.btnIncome, AddDataActivity.class.getName()},
                {R.id.btnExpense, AddDataActivity.class.getName()},
                {R.id.btnViewIncome, ViewActivity.class.getName()},
                {R.id.btnViewExpenses, ViewActivity.class.getName()},
                {R.id.btnTutorials, Intent.ACTION_VIEW + " " + app.getString(R.string.webvideo_url)},
                {R.id.btnUpdate, Intent.ACTION_VIEW + " " + app.getString(R.string.update_url)},
                {R.id.btnDownload, app.ui.BackupActivity.class.getName()},
                {R.id.btnNewUI, MainActivity.class.getName()},
                {R.id.btnContact, Intent.ACTION_DIAL + " tel:+15555550100"},
        };
        for (Object[] button : buttons) {
            // Because next() consumes each launch, every assertion sees only the intent from the
            // click just made.
            selection.findViewById((Integer) button[0]).performClick();
            assertEquals(button[1], next(selection));
        }
        selection.onBackPressed();
        assertEquals(WelcomeActivity.class.getName(), next(selection));
    }

    @Test
    public void tutorialsFallsBackToTheAppLinkWhenNothingOpensTheWebOne() {
        SelectonActivity selection = Robolectric.buildActivity(SelectonActivity.class).setup().get();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves. Only the app-video link gets a resolver, so the web link fails and
        // the button has to fall back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "video.player";
        player.activityInfo.name = "Player";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.appvideo_url))), player);
        selection.findViewById(R.id.btnTutorials).performClick();
        assertEquals(Intent.ACTION_VIEW + " " + app.getString(R.string.appvideo_url), next(selection));
    }

    @Test
    public void advancedIsRememberedAndThenTheSelectionOpensMainByItself() {
        SelectonActivity selection = Robolectric.buildActivity(SelectonActivity.class).setup().get();
        assertNull(shadowOf(selection).getNextStartedActivity());
        selection.findViewById(R.id.btnAdvanced).performClick();
        assertTrue(ShadowToast.showedToast("Set Advanced UI as your Default"));
        assertEquals(MainActivity.class.getName(), next(selection));

        // A new instance, with no click, still opens MainActivity, so the Advanced choice outlasts
        // the first activity.
        SelectonActivity again = Robolectric.buildActivity(SelectonActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast("Advanced User"));
        assertEquals(MainActivity.class.getName(), next(again));
    }
}
