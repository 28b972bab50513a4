/*
 * Exercises the start in four cases: a reachable server with a connection, no connection, a
 * connection with no server listening, and a server that answers with an error. Each case starts
 * SettingsServer where needed, sets connectivity through StartApp.setOnline, builds splash and
 * then polls with waitForStart, which idles the main looper until an activity starts or time runs
 * out. The server field lets the @After method stop whatever a test started, so the fixed port is
 * free again for the next test.
 */
package com.jaldanix.tunesapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jaldanix.tunesapp.host.SettingsServer;
import com.jaldanix.tunesapp.host.StartApp;
import com.jaldanix.tunesapp.mainappclassss;
import com.jaldanix.tunesapp.utilization.sharedpreff;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

/** The start, with the settings server of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // stop(0) closes the listener at once; a server left open would make the next test's
            // bind to the same port fail.
            server.stop(0);
        }
    }

    private splash launch(String settings, boolean online) throws Exception {
        server = SettingsServer.start(Paths.get(settings));
        // Connectivity is set before splash is built, because in the offline case the dialog is
        // already showing right after setup.
        StartApp.setOnline(online);
        return Robolectric.buildActivity(splash.class).setup().get();
    }

    @Test
    public void onlineStartSavesTheSettingsAndOpensFirst() throws Exception {
        splash activity = launch("stubs/settings.json", true);

        // The answer arrives asynchronously, so the start is polled for up to 10000 ms.
        Intent next = StartApp.waitForStart(activity, 10000);

        assertEquals(first.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The expected values are those of stubs/settings.json, saved under the key constants that
        // sharedpreff names.
        assertEquals("admob-banner-1", sharedpreff.getString(activity, sharedpreff.ADMOB_BANNER));
        assertEquals("admob-native-1", sharedpreff.getString(activity, sharedpreff.ADMOB_NATIVE));
        assertEquals("fb-banner-1", sharedpreff.getString(activity, sharedpreff.fb_BANNER));
        assertEquals("fb-native-1", sharedpreff.getString(activity, sharedpreff.fb_NATIVE));
        assertEquals("https://games.example.com/play", sharedpreff.getString(activity, "GAME_ID"));
        assertEquals("https://quiz.example.com/start", sharedpreff.getString(activity, "Q_ID"));
        mainappclassss app = (mainappclassss) activity.getApplication();
        // The interstitial ids live only in memory, so they are checked on the Application rather
        // than in sharedpreff.
        assertEquals("admob-interstitial-1", app.getAdMobInterstitialId());
        assertEquals("fb-interstitial-1", app.getFacebookInterstitialId());
    }

    @Test
    public void offlineRetryDialogComesBackUntilOnline() throws Exception {
        splash activity = launch("stubs/settings.json", false);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The title is found by its appcompat view id and the message by the platform's id.
        assertEquals("OOPS !!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("No Connection Found ..", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A retry while still offline must show a fresh dialog, not the dismissed one, and must
        // start nothing.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Only connectivity changes here; the server from launch is still running, so this retry
        // reaches it.
        StartApp.setOnline(true);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(first.class.getName(), StartApp.waitForStart(activity, 10000).getComponent().getClassName());
    }

    @Test
    public void unreachableServerOffersRetry() throws Exception {
        // No server is started, so the request cannot connect, and the dialog appears only after
        // that failure; hence the polling loop below instead of a single idle.
        StartApp.setOnline(true);
        splash activity = Robolectric.buildActivity(splash.class).setup().get();

        for (long end = System.currentTimeMillis() + 10000; ShadowDialog.getLatestDialog() == null
                && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());

        // Starting the server only now shows that the retry button sends a new request.
        server = SettingsServer.start(Paths.get("stubs/settings.json"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(first.class.getName(), StartApp.waitForStart(activity, 10000).getComponent().getClassName());
    }

    @Test
    public void errorAnswerSavesNothingAndTheSplashStays() throws Exception {
        // The file does not exist, so SettingsServer answers 404.
        splash activity = launch("stubs/no-such-settings.json", true);

        // Null means no screen was started within 3000 ms of the error answer.
        assertNull(StartApp.waitForStart(activity, 3000));
        assertFalse(activity.isFinishing());
        // Nothing was saved: Q_ID reads as the getString default and the AdMob interstitial id is
        // still null.
        assertEquals("", sharedpreff.getString(activity, "Q_ID"));
        assertNull(((mainappclassss) activity.getApplication()).getAdMobInterstitialId());
    }
}
