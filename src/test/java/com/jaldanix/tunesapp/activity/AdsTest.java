/*
 * Drives splash against the stub settings server until it hands over to first, which leaves the
 * stub ids saved. Each later screen is then built fresh, and the log lines that the ad stubs write
 * under the tag Ads show how many banner and native loads it made. Each banner container is
 * checked through its first child, which must be an AdView carrying the saved banner id.
 */
package com.jaldanix.tunesapp.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.jaldanix.tunesapp.R;
import com.jaldanix.tunesapp.host.SettingsServer;
import com.jaldanix.tunesapp.host.StartApp;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** After the start, each screen shows its banner and asks for its native ads. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static List<String> adRequests() {
        return ShadowLog.getLogsForTag("Ads").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static void assertAds(Class<? extends Activity> screen, int natives, int... bannerContainers) {
        // Clearing the log makes the counts belong to this screen alone; otherwise lines from
        // earlier screens would add up.
        ShadowLog.clear();
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        for (int container : bannerContainers) {
            AdView banner = (AdView) ((ViewGroup) activity.findViewById(container)).getChildAt(0);
            assertEquals("admob-banner-1", banner.getAdUnitId());
        }
        List<String> requests = adRequests();
        // Each listed container accounts for one banner load, so fifth, with two containers,
        // expects two.
        assertEquals(bannerContainers.length, Collections.frequency(requests, "banner admob-banner-1: no fill"));
        assertEquals(natives, Collections.frequency(requests, "fb native fb-native-1: no fill"));
    }

    @Test
    public void screensAfterTheStartShowBannersAndAskForNativeAds() throws Exception {
        // The server runs only for the start; the later screens pass with it stopped, because they
        // read the ids splash saved.
        HttpServer server = SettingsServer.start(Paths.get("stubs/settings.json"));
        try {
            StartApp.setOnline(true);
            Intent next = StartApp.waitForStart(Robolectric.buildActivity(splash.class).setup().get(), 10000);
            assertEquals(first.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop(0);
        }
        assertAds(first.class, 2, R.id.adView);
        assertAds(second.class, 2, R.id.adView);
        assertAds(third.class, 2, R.id.adView);
        // fourth has no banner container, so it expects no banner load; fifth expects no native
        // load.
        assertAds(fourth.class, 2);
        assertAds(fifth.class, 0, R.id.adView1, R.id.adView2);
    }
}
