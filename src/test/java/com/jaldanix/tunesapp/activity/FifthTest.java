/*
 * Builds fifth with a MediaPlayer shadow that treats every source as 800 ms long, taps the play
 * icons of its RecyclerView rows and checks which raw resource plays and which rows show the pause
 * icon. The activity's private mediaPlayer field is read by reflection, because starting another
 * row replaces the player. Pausing keeps the same player, and destroying the screen must release
 * the last one.
 */
package com.jaldanix.tunesapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldanix.tunesapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** The fifth screen lists the raw tunes but the first, and plays and pauses them by row. */
@RunWith(RobolectricTestRunner.class)
public class FifthTest {

    private RecyclerView list;

    private ImageView button(int row) {
        return list.getChildAt(row).findViewById(R.id.imgplay);
    }

    private int icon(int row) {
        return shadowOf(button(row).getDrawable()).getCreatedFromResId();
    }

    private void tapPlay(int row) {
        button(row).performClick();
        // Idling runs whatever the click posted to the main looper, so the player and icons have
        // settled before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsAndPlaysTunesRowByRow() {
        // MediaInfo(800, 0) means a duration of 800 ms and no preparation delay, so each player is
        // ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        ActivityController<fifth> screen = Robolectric.buildActivity(fifth.class).setup();
        fifth activity = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.songlist);

        assertEquals(2, list.getChildCount());
        assertEquals("morning bell", ((TextView) list.getChildAt(0).findViewById(R.id.songname)).getText().toString());
        assertEquals("soft chime", ((TextView) list.getChildAt(1).findViewById(R.id.songname)).getText().toString());

        tapPlay(0);
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        assertEquals(R.raw.morning_bell, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(0));
        assertEquals(R.drawable.ic_play, icon(1));

        tapPlay(1);
        // The old player must be released (state END) when another row starts, and a new one is
        // made, so the field is read again.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        player = ReflectionHelpers.getField(activity, "mediaPlayer");
        assertEquals(R.raw.soft_chime, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_play, icon(0));
        assertEquals(R.drawable.ic_pause, icon(1));

        // A second tap on the playing row pauses that same player, which is why the field is not
        // reread.
        tapPlay(1);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_play, icon(1));

        screen.destroy();
        // Destroying the screen must release the current player too.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
