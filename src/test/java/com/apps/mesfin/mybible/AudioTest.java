/*
 * Drives MainActivity's audio controls for Genesis chapter 1. Each shadow media player gets a
 * duration and a preparation delay per source, and a file in the public Music directory stands for
 * a chapter already saved. The activity's private players, progress dialog, download id and
 * progress checker are read by reflection. click() drains the main looper so posted work runs
 * before assertions. pendingChecks() counts queued runs of the checker, so the tests can tell
 * whether it stops or piles up.
 */
package com.apps.mesfin.mybible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AudioTest extends MainActivityFixture {

    /**
     * The URLs the activity is expected to stream for the first and second Genesis chapters. The
     * shadow player only prepares sources registered through media().
     */
    private static final String STREAM = "https://audio.example/sound_files/c1_1_1.mp3";
    private static final String STREAM_CHAPTER_2 = "https://audio.example/sound_files/c1_1_2.mp3";

    /**
     * The path where the activity is expected both to save chapter 1 and to look for a saved copy.
     * Creating this file switches the screen from the download group to the local player.
     */
    private final File saved = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "BibleSound/c1_1_1.mp3");

    private MediaPlayer player(String field) {
        return ReflectionHelpers.getField(activity, field);
    }

    /** How many runs of the progress checker wait in the main thread's queue. */
    private int pendingChecks() {
        // Messages are matched by identity against the activity's own Runnable while walking the
        // queue's private linked list from its head.
        Runnable checker = ReflectionHelpers.getField(activity, "mStatusChecker");
        int count = 0;
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            count += m.getCallback() == checker ? 1 : 0;
        }
        return count;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Registers the media that a file or URL holds, as the server or the device would. */
    private static void media(String source, int duration, int preparation) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(duration, preparation));
    }

    private void saveChapter(int duration) throws IOException {
        // createNewFile returns false when the file already exists, so a file left behind fails
        // the test here.
        assertTrue(saved.createNewFile());
        media(saved.getPath(), duration, 0);
    }

    private void openGenesis() {
        // Genesis is the first cell of the Old Testament grid.
        click(R.id.oldTestamentBtn);
        openFromGrid(0);
    }

    @Test
    public void chapterNotSavedStreamsAndSavesIt() throws InterruptedException {
        media(STREAM, 60000, 500);
        openGenesis();
        assertTrue(shown(R.id.groupButtonDownload));
        assertFalse(shown(R.id.groupButtonLocal));

        // Clicked without idling, so the dialog can be inspected before anything posted to the
        // main thread has run.
        activity.findViewById(R.id.downloadFromOnline).performClick();
        ProgressDialog progress = ReflectionHelpers.getField(activity, "progressDialog");
        assertTrue(progress.isShowing());
        // The waiting message is set on the main thread only.
        TextView waiting = ReflectionHelpers.getField(progress, "mMessageView");
        // The sleep gives any background work time to act while the main looper is held. The
        // message must still be empty, and it shows 0% only after idle() runs what was posted.
        Thread.sleep(300);
        assertEquals("", waiting.getText().toString());
        idle();
        assertEquals(" Waiting to Prepare file ... 0%", waiting.getText().toString());
        // Advancing the clock past the 500 ms preparation lets the stream report prepared, which
        // must close the dialog and start playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(progress.isShowing());
        MediaPlayer stream = player("mpOnline");
        assertTrue(stream.isPlaying());
        assertTrue(shown(R.id.groupButtonPlayAfterDownload));
        assertFalse(shown(R.id.groupButtonDownload));
        assertTrue(activity.findViewById(R.id.playPauseButtonAfterDownload).isEnabled());
        assertTrue(activity.findViewById(R.id.playOffButtonAfterDownload).isEnabled());

        click(R.id.playPauseButtonAfterDownload);
        assertFalse(stream.isPlaying());
        click(R.id.playOnButtonAfterDownload);
        assertTrue(stream.isPlaying());

        // Reports full buffering through the listener the activity registered. The test then
        // expects exactly one download request, from the stream URL to the saved path.
        MediaPlayer.OnBufferingUpdateListener buffering = ReflectionHelpers.getField(stream, "mOnBufferingUpdateListener");
        buffering.onBufferingUpdate(stream, 100);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDownloads = shadowOf(downloads);
        assertEquals(1, shadowDownloads.getRequestCount());
        DownloadManager.Request request = shadowDownloads.getRequest(ReflectionHelpers.getField(activity, "downloadID"));
        assertEquals(Uri.parse(STREAM), shadowOf(request).getUri());
        assertEquals(Uri.fromFile(saved), shadowOf(request).getDestination());

        click(R.id.playOffButtonAfterDownload);
        // Stopping the stream must release its player, which puts it in END, and bring back the
        // download group.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(stream).getState());
        assertTrue(shown(R.id.groupButtonDownload));
    }

    @Test
    public void savedChapterPlaysPausesSeeksAndStops() throws IOException {
        saveChapter(60000);
        openGenesis();
        assertTrue(shown(R.id.groupButtonLocal));
        assertFalse(shown(R.id.groupButtonDownload));

        click(R.id.playOnButton);
        MediaPlayer local = player("myPlay");
        assertTrue(local.isPlaying());
        assertTrue(activity.findViewById(R.id.playPauseButton).isEnabled());
        assertTrue(activity.findViewById(R.id.playOffButton).isEnabled());
        assertFalse(activity.findViewById(R.id.playOnButton).isEnabled());

        SeekBar bar = activity.findViewById(R.id.seekBarLocalPlay);
        SeekBar.OnSeekBarChangeListener seek = ReflectionHelpers.getField(bar, "mOnSeekBarChangeListener");
        // The seek bar works in percent. 40 of a 60000 ms chapter must land at 24000 ms once
        // tracking stops and the looper drains.
        seek.onProgressChanged(bar, 40, true);
        seek.onStopTrackingTouch(bar);
        idle();
        assertEquals(24000, local.getCurrentPosition());

        click(R.id.playPauseButton);
        assertFalse(local.isPlaying());
        assertTrue(activity.findViewById(R.id.playOnButton).isEnabled());
        click(R.id.playOnButton);
        // After pause and resume, two seconds of playback must leave exactly one checker run
        // queued, so resuming does not stack a second repeating checker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, pendingChecks());
        click(R.id.playPauseButton);

        click(R.id.playOffButton);
        assertEquals(0, local.getCurrentPosition());
        assertFalse(activity.findViewById(R.id.playOffButton).isEnabled());
    }

    @Test
    public void savedChapterPlaysToItsEndAfterTheStreamWasStopped() throws IOException {
        media(STREAM, 60000, 0);
        openGenesis();
        click(R.id.downloadFromOnline);
        // The copy is saved while the stream plays, so stopping the stream must show the local
        // group for the 59500 ms file.
        saveChapter(59500);
        click(R.id.playOffButtonAfterDownload);
        assertTrue(shown(R.id.groupButtonLocal));

        click(R.id.playOnButton);
        // By 59000 ms the local player must have finished and reset: it is not playing, the bar is
        // at 0, play is enabled and no checker run is left queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(59000));
        assertFalse(player("myPlay").isPlaying());
        assertEquals(0, ((SeekBar) activity.findViewById(R.id.seekBarLocalPlay)).getProgress());
        assertTrue(activity.findViewById(R.id.playOnButton).isEnabled());
        assertEquals(0, pendingChecks());
    }

    @Test
    public void changingChapterWhileASavedChapterPlaysKeepsAUsablePlayer() throws IOException {
        saveChapter(60000);
        openGenesis();
        click(R.id.playOnButton);
        chooseChapter(1);
        assertTrue(shown(R.id.groupButtonDownload));
        // Changing chapter mid-playback switches to the download group. The local player must not
        // be released, since a released player cannot be used again.
        assertNotEquals(ShadowMediaPlayer.State.END, shadowOf(player("myPlay")).getState());
    }

    @Test
    public void changingChapterDuringAStreamLetsTheNewChapterStream() {
        media(STREAM, 60000, 0);
        media(STREAM_CHAPTER_2, 60000, 0);
        openGenesis();
        click(R.id.downloadFromOnline);
        assertTrue(player("mpOnline").isPlaying());

        // After the chapter change, the download button must be enabled again, and the stream
        // player must take the second chapter's URL as its new source.
        chooseChapter(1);
        assertTrue(activity.findViewById(R.id.downloadFromOnline).isEnabled());
        click(R.id.downloadFromOnline);
        MediaPlayer stream = player("mpOnline");
        assertEquals(DataSource.toDataSource(STREAM_CHAPTER_2), shadowOf(stream).getDataSource());
        assertTrue(stream.isPlaying());
    }

    @Test
    public void noConnectionOffersTheConnectDialog() {
        // A null active network makes the device report no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openGenesis();
        assertTrue(shown(R.id.groupButtonConnect));
        assertFalse(shown(R.id.groupButtonDownload));

        click(R.id.connectButton);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog is expected to carry the app's Amharic title, message start and close label.
        // Its positive button must dismiss it.
        assertEquals("ሞባይልዎን ከኢንተርኔት ጋር ያገናኙ", shadowOf(dialog).getTitle().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.dilag_content)).getText().toString().startsWith("ሞባይልዎ ከኢንተርኔት ጋር አልተገናኘም"));
        assertEquals("ዝጋ", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitStopsLocalAudioAndFinishes() throws IOException {
        saveChapter(60000);
        openGenesis();
        click(R.id.playOnButton);
        MediaPlayer local = player("myPlay");
        assertTrue(local.isPlaying());

        // Exit from the toolbar menu must stop the local player without releasing it, reset the
        // play buttons and finish the activity.
        menu.performIdentifierAction(R.id.exit_sys, 0);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(local).getState());
        assertTrue(activity.findViewById(R.id.playOnButton).isEnabled());
        assertFalse(activity.findViewById(R.id.playOffButton).isEnabled());
        assertTrue(activity.isFinishing());

        // Releasing both players and removing the queued checker runs are expected only once the
        // activity is destroyed.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(local).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player("mpOnline")).getState());
        assertEquals(0, pendingChecks());
    }
}
