/*
 * The start: Robolectric stands in for Android as this app's host. This starts the settings server
 * of stubs/, launches the manifest's launcher activity (splash), hands each activity that the app
 * starts to Robolectric, and prints the screen that the app reaches: its activity and its texts.
 * Run it with: mvn -B -q test -Dtest=StartApp
 */
package com.jaldanix.tunesapp.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldanix.tunesapp.activity.splash;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Runs the main looper until the activity starts another one; null if none within ms. */
    public static Intent waitForStart(Activity activity, long ms) throws InterruptedException {
        long deadline = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** The device's connections, as a phone names them: Wi-Fi connected when online, else none. */
    public static void setOnline(boolean online) {
        ShadowConnectivityManager manager = shadowOf((ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            boolean up = online && type == ConnectivityManager.TYPE_WIFI;
            NetworkInfo info = ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, up);
            ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            manager.setNetworkInfo(type, info);
        }
    }

    @Test
    public void start() throws Exception {
        HttpServer server = SettingsServer.start(Paths.get("stubs/settings.json"));
        try {
            setOnline(true);
            Activity activity = Robolectric.buildActivity(splash.class).setup().get();
            Intent next;
            while ((next = waitForStart(activity, 5000)) != null) {
                Activity from = activity;
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(screen, next).setup().get();
                System.out.println(from.getClass().getSimpleName() + " started " + screen.getSimpleName()
                        + (from.isFinishing() ? "; " + from.getClass().getSimpleName() + " finished" : ""));
            }
            System.out.println("Screen reached: " + activity.getClass().getSimpleName());
            printTexts(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
        } finally {
            server.stop(0);
        }
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
