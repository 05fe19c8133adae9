/*
 * Checks the buttons of the finished-movie screen under Robolectric. Before each test, an empty
 * movie.mp4 is created in the app's files dir, and FinalActivity is started with its file Uri
 * under "VIDEO". checkActivities(true) makes any intent that no activity resolves throw, so a test
 * must call install() to register a package before a share or store intent can succeed; without
 * it, the screen's toast branch runs. ScannerShadow replaces the media scanner so that every scan
 * reports SCANNED.
 */
package com.melletix.photoslideshowwithmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.melletix.photoslideshowwithmusic.activities.FinalActivity;
import com.melletix.photoslideshowwithmusic.activities.MainActivity;
import com.melletix.photoslideshowwithmusic.activities.PlayVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FinalActivityTest.ScannerShadow.class)
public class FinalActivityTest {

    /**
     * Every scan reports this content Uri, and share intents must carry it rather than the file
     * Uri.
     */
    static final Uri SCANNED = Uri.parse("content://media/external/video/media/7");

    /** The media scanner as a device runs it: it answers with the scanned file's content Uri, on its own thread. */
    @Implements(MediaScannerConnection.class)
    public static class ScannerShadow {
        @Implementation
        protected static void scanFile(android.content.Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) throws InterruptedException {
            // The callback runs on a separate thread, as on a device, but join() makes sure it has
            // finished before scanFile returns.
            Thread scanner = new Thread(() -> callback.onScanCompleted(paths[0], SCANNED));
            scanner.start();
            scanner.join();
        }
    }

    File movie;
    FinalActivity activity;

    @Before
    public void open() throws Exception {
        movie = new File(RuntimeEnvironment.getApplication().getFilesDir(), "movie.mp4");
        movie.createNewFile();
        // From here on, starting an intent that nothing resolves throws ActivityNotFoundException
        // instead of only being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalActivity.class);
        intent.putExtra("VIDEO", Uri.fromFile(movie));
        activity = Robolectric.buildActivity(FinalActivity.class, intent).setup().get();
    }

    @Test
    public void thumbnailPlaysTheMovie() {
        activity.findViewById(R.id.videoView_thumbnail).performClick();
        // launchNext fails unless the click started PlayVideoActivity.
        PlayVideoActivity player = Screens.launchNext(activity, PlayVideoActivity.class);
        assertEquals(Uri.fromFile(movie).toString(), shadowOf(player.videoView).getVideoURIString());
        // The player must be started on the movie, not merely loaded with it.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());
    }

    @Test
    public void shareButtonsSendTheScannedMovieToThatAppOnly() {
        // Registers a package that answers ACTION_SEND for video, so the first share button can
        // resolve.
        install("com.whatsapp", IntentFilter.create(Intent.ACTION_SEND, "video/*"));
        activity.findViewById(R.id.btnWhatsApp).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("video/*", sent.getType());
        // EXTRA_STREAM must be the scanner's content Uri.
        assertEquals(SCANNED, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.btnInstagram).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No package is installed for the second share button, so nothing starts and the toast
        // shows.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("App not installed.", ShadowToast.getTextOfLatestToast());

        // Under checkActivities the chooser intent must resolve too, so a package answering
        // ACTION_CHOOSER is registered.
        install("android", new IntentFilter(Intent.ACTION_CHOOSER));
        activity.findViewById(R.id.btnShareMore).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The inner intent names no package, so any sharing app may answer it.
        assertNull(inner.getPackage());
        assertEquals(SCANNED, inner.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void rateOpensTheStorePageAndLaterCloses() {
        activity.findViewById(R.id.btnRate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnLater).performClick();
        assertFalse(dialog.isShowing());
        // Later closes the dialog without opening anything.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.btnRate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRateNow).performClick();
        // No package answers market: Uris yet, so Rate now ends in the no_store toast.
        assertEquals(activity.getString(R.string.no_store), ShadowToast.getTextOfLatestToast());

        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addDataScheme("market");
        install("com.android.vending", market);
        activity.findViewById(R.id.btnRate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRateNow).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The store link carries the app's own package id; after it, the dialog is closed and the
        // screen stays open.
        assertEquals(Uri.parse("market://details?id=com.melletix.photoslideshowwithmusic"), store.getData());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void newReturnsToTheMainScreenAndBackLeaves() {
        activity.findViewById(R.id.btn_new).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flag must be set, so the existing MainActivity is brought back instead of a new one
        // being stacked on top.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.findViewById(R.id.btnBackFinal).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Installs an app whose activity answers the given action and data. */
    private static void install(String pkg, IntentFilter filter) {
        // The package name doubles as the component prefix; addActivityIfNotPresent keeps a
        // repeated install from adding the activity twice.
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        // Implicit startActivity only resolves to filters that include CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }
}
