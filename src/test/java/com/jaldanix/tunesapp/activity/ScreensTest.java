/*
 * Checks where each tappable view of the first four screens leads once the interstitial step has
 * run its course. Before each test, the interstitial ids go into the Application and the quiz and
 * games URLs go into sharedpreff under Q_ID and GAME_ID, as the start would leave them. The ad
 * stubs never fill, so the step always ends on a failed load and then starts either the next
 * screen or a VIEW intent for the saved URL.
 */
package com.jaldanix.tunesapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.jaldanix.tunesapp.R;
import com.jaldanix.tunesapp.mainappclassss;
import com.jaldanix.tunesapp.utilization.sharedpreff;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Each view leads, through the interstitial step, to its screen or page. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static final String QUIZ = "https://quiz.example.com/start";
    private static final String GAMES = "https://games.example.com/play";

    @Before
    public void savedSettings() {
        // Robolectric creates the manifest's application class for each test; the cast needs it to
        // be mainappclassss.
        mainappclassss app = (mainappclassss) RuntimeEnvironment.getApplication();
        app.setAdMobInterstitialId("admob-interstitial-1");
        app.setFacebookInterstitialId("fb-interstitial-1");
        sharedpreff.save(app, "Q_ID", QUIZ);
        sharedpreff.save(app, "GAME_ID", GAMES);
    }

    /** Taps the view, lets the interstitial step run out and returns what it started. */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without idling, the no-fill callback that the stub posted has not run, and no activity
        // would be recorded yet.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also removes the intent it returns, so when one screen is tapped
        // several times, each check sees only that tap's intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<? extends Activity> screen, Class<? extends Activity> next, int... ids) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        for (int id : ids) {
            assertEquals(next.getName(), tap(activity, id).getComponent().getClassName());
        }
    }

    private static void assertPage(Class<? extends Activity> screen, String url, int... ids) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        for (int id : ids) {
            Intent page = tap(activity, id);
            // Pages open as ACTION_VIEW intents that carry the saved URL as their data, not as
            // screens of the app.
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(url, page.getDataString());
        }
    }

    @Test
    public void nextScreens() {
        assertOpens(first.class, second.class, R.id.btn1);
        assertOpens(second.class, third.class, R.id.btn1, R.id.btn2);
        assertOpens(third.class, fourth.class, R.id.btn1);
        assertOpens(fourth.class, fifth.class, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6,
                R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn10, R.id.btn11, R.id.btn12, R.id.btn13, R.id.btn14,
                R.id.btn15, R.id.btn16);
    }

    @Test
    public void quizPage() {
        assertPage(first.class, QUIZ, R.id.gmimg1, R.id.gmimg2, R.id.btn2);
        assertPage(third.class, QUIZ, R.id.gmimg1, R.id.gmimg2, R.id.btn2);
    }

    @Test
    public void gamesPage() {
        assertPage(second.class, GAMES, R.id.gmimg1, R.id.btn3, R.id.gmimg3);
        assertPage(fourth.class, GAMES, R.id.gameimg1, R.id.gameimg2);
    }

    @Test
    public void loadingDialogCoversTheStepOnly() {
        Activity activity = Robolectric.buildActivity(first.class).setup().get();

        activity.findViewById(R.id.btn1).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Nothing is started before idling, which shows that the step waits for the ad result
        // instead of moving on at once.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        // By the time the next screen is recorded, the loading dialog has been dismissed.
        assertFalse(loading.isShowing());
        assertEquals(second.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
