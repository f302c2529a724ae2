package com.zalsanex.KanakkuBook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AccountsServer;

/**
 * Starts the app as a person does from the launcher, in Robolectric, its host: the splash, then
 * the screen it opens, which is printed with the categories and payment modes it received.
 * Run with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        // The server is started before the splash, so the category request has something to
        // answer.
        AccountsServer server = AccountsServer.start();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // This advances the main looper clock by 3 s, so the splash's delayed start of the next
        // screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The next screen is built from the intent's class name, so the test follows whichever
        // screen the splash picked.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // This polls for up to 200 × 50 ms = 10 s, idling the main looper so the response callback
        // is delivered. It stops once fill has put at least the placeholder into mopList.
        for (int i = 0; i < 200 && SelectonActivity.mopList.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(screen.getClass().getSimpleName());
        System.out.println("categories: " + SelectonActivity.categoryList);
        System.out.println("payment modes: " + SelectonActivity.mopList);
        server.stop();
    }
}
