/*
 * Drives the movie-making screen under Robolectric with native graphics. open() writes three solid
 * 160×120 PNGs (red, green, blue) to the cache and starts CreateMovieActivity with their paths
 * under "PHOTO". Each test then works the screen only through clicks and the activity's fields.
 * click() and choose() idle the main looper after each tap, so posted UI work has run before an
 * assertion. save() also waits while the progress dialog shows, and the save test reads the
 * written MP4 back with jcodec to check its duration, sound bytes, frame shape and colours.
 */
package com.melletix.photoslideshowwithmusic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melletix.photoslideshowwithmusic.activities.CreateMovieActivity;
import com.melletix.photoslideshowwithmusic.activities.FinalActivity;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.scale.ColorUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.models.FilterType;
import movie.transition.TransferType;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateMovieTest {

    /**
     * Screen under test; open() sets it, and every test calls open() first.
     */
    CreateMovieActivity a;

    /** Opens the screen on three photos made here: red, green, blue. */
    void open() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        ArrayList<String> paths = new ArrayList<>();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int k = 0; k < 3; k++) {
            // 160×120 is 4:3; the ratio test expects the preview to take the chosen shape rather
            // than this one.
            Bitmap b = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
            b.eraseColor(colors[k]);
            File f = new File(dir, "photo" + k + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(f.getPath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateMovieActivity.class);
        // setup() drives the activity through create, start, resume and visible, so its views and
        // preview exist when open() returns.
        a = Robolectric.buildActivity(CreateMovieActivity.class, intent.putStringArrayListExtra("PHOTO", paths)).setup().get();
    }

    void click(int id) {
        a.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the caller asserts on
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Bitmap preview() {
        // The cast assumes the preview holds a BitmapDrawable and fails otherwise.
        return ((BitmapDrawable) a.preview.getDrawable()).getBitmap();
    }

    /** Taps entry i of the list and checks that it alone is marked. */
    RecyclerView choose(int list, int i, int count) {
        RecyclerView r = a.findViewById(list);
        // Checks that the list offers the expected number of entries.
        // findViewHolderForAdapterPosition gives null for an entry that is not laid out, so
        // position i must be on screen.
        assertEquals(count, r.getAdapter().getItemCount());
        r.findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int k = 0; k < r.getChildCount(); k++) {
            // Every laid-out row must show imgCheck exactly when its index is i, so a second tap
            // must also clear the earlier mark.
            assertEquals(k == i, r.getChildAt(k).findViewById(R.id.imgCheck).getVisibility() == View.VISIBLE);
        }
        return r;
    }

    @Test
    public void showsPreviewAndFivePanels() throws Exception {
        open();
        // The preview starts on the first photo, so its centre pixel is pure red.
        assertEquals(Color.RED, preview().getPixel(preview().getWidth() / 2, preview().getHeight() / 2));
        int[] tabs = {R.id.tabDuration, R.id.tabFilter, R.id.tabMusic, R.id.tabRatio, R.id.tabTransfer};
        for (int k = 0; k < 5; k++) {
            click(tabs[k]);
            // Only the tapped tab's panel may be shown; the other four must not be.
            for (int j = 0; j < 5; j++) assertEquals(j == k, a.panels[j].getView().isShown());
            Screens.save(a, "movie-panel-" + k);
        }
    }

    @Test
    public void durationRadioSetsTimeOfEachPhoto() throws Exception {
        open();
        // 2000 ms is expected before any radio button is touched.
        assertEquals(2000, a.duration);
        int[] ids = {R.id.rd10, R.id.rd15, R.id.rd20, R.id.rd25, R.id.rd30};
        // Paired by index with ids, e.g. rd10 → 1000 ms and rd30 → 10000 ms.
        int[] ms = {1000, 2000, 3000, 5000, 10000};
        for (int k = 0; k < 5; k++) {
            click(ids[k]);
            assertEquals(ms[k], a.duration);
        }
    }

    @Test
    public void ratioButtonsMoveTheBorderAndShape() throws Exception {
        open();
        int[] buttons = {R.id.btn916, R.id.btn169, R.id.btn34, R.id.btn43, R.id.btn_square};
        int[] borders = {R.id.border_2, R.id.border_3, R.id.border_4, R.id.border_5, R.id.border_1};
        // a.ratio is expected to hold these integer codes, one per button; the square button gives
        // 11.
        int[] codes = {916, 169, 34, 43, 11};
        float[] shapes = {9 / 16f, 16 / 9f, 3 / 4f, 4 / 3f, 1};
        click(R.id.tabRatio);
        for (int k = 0; k < 5; k++) {
            click(buttons[k]);
            for (int border : borders) assertEquals(border == borders[k], a.findViewById(border).isShown());
            assertEquals(codes[k], a.ratio);
            // The preview bitmap's width/height must match the chosen ratio within 0.02, e.g. 9/16
            // = 0.5625.
            assertEquals(shapes[k], preview().getWidth() / (float) preview().getHeight(), 0.02);
        }
    }

    @Test
    public void filterAndTransitionListsMarkTheChosenOne() throws Exception {
        open();
        click(R.id.tabTransfer);
        // Picking 0 and then 3 checks that the mark moves; position 3 must set SCALE_TRANS.
        choose(R.id.recyclerTransfer, 0, 8);
        choose(R.id.recyclerTransfer, 3, 8);
        assertEquals(TransferType.SCALE_TRANS, a.transfer);
        click(R.id.tabFilter);
        choose(R.id.recyclerFilter, 0, 8);
        choose(R.id.recyclerFilter, 1, 8);
        assertEquals(FilterType.GRAY, a.filter);
        int c = preview().getPixel(preview().getWidth() / 2, preview().getHeight() / 2);
        // Equal channels mean the preview is grey, and a value above 40 means the red photo was
        // not turned black.
        assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c) && Color.red(c) > 40);
    }

    /** One movie: 1 s a photo, Black White, 16:9, the third track; Save opens FinalActivity. */
    @Test
    public void saveMakesTheMovieWithTheChosenOptions() throws Exception {
        open();
        click(R.id.tabMusic);
        // Seven tracks; the mark moves from 0 to 2, the track whose bytes are compared further
        // down.
        choose(R.id.recyclerMusic, 0, 7);
        choose(R.id.recyclerMusic, 2, 7);
        click(R.id.rd10);
        click(R.id.btn169);
        click(R.id.tabFilter);
        choose(R.id.recyclerFilter, 1, 8);
        Screens.save(a, "movie-chosen");
        save();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
        // VIDEO must be a file Uri to an .mp4 path; rebuilding the Uri from the path checks that.
        File movie = new File(((Uri) next.getParcelableExtra("VIDEO")).getPath());
        assertEquals(Uri.fromFile(movie), next.getParcelableExtra("VIDEO"));
        assertTrue(movie.getName().endsWith(".mp4"));

        MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(movie));
        // Three photos at 1000 ms each give 3 s, within 0.1 s.
        assertEquals(3.0, demuxer.getVideoTrack().getMeta().getTotalDuration(), 0.1);
        ByteBuffer sound = demuxer.getAudioTracks().get(0).nextFrame().getData();
        byte[] track = Files.readAllBytes(new File("src/main/res/raw/christmas.wav").toPath());
        byte[] got = new byte[400];
        sound.get(got);
        // 44 bytes is the size of a canonical WAV header, so the first 400 sample bytes of the
        // track must appear unchanged at the start of the first audio frame.
        assertArrayEquals(Arrays.copyOfRange(track, 44, 444), got);

        int frames = demuxer.getVideoTrack().getMeta().getTotalFrames();
        int[] grey = new int[3];
        for (int k = 0; k < 3; k++) {
            // frames*k/3 + frames/6 is the middle of the k-th third, e.g. 90 frames → 15, 45, 75,
            // so one frame is taken per photo.
            Picture p = FrameGrab.getFrameFromFile(movie, frames * k / 3 + frames / 6);
            // The 16:9 choice must reach the encoded frames, within 0.02.
            assertEquals(16 / 9f, p.getWidth() / (float) p.getHeight(), 0.02);
            Picture rgb = Picture.create(p.getWidth(), p.getHeight(), ColorSpace.RGB);
            ColorUtil.getTransform(p.getColor(), ColorSpace.RGB).transform(p, rgb);
            // Byte offset of the centre pixel in the interleaved RGB plane, which uses three bytes
            // per pixel.
            int at = (p.getHeight() / 2 * p.getWidth() + p.getWidth() / 2) * 3;
            byte[] d = rgb.getPlaneData(0);
            // The samples are signed bytes; adding 128 brings them to 0..255.
            grey[k] = d[at] + 128;
            // A grey pixel has all three channels within 8 of each other.
            assertEquals(grey[k], d[at + 1] + 128, 8);
            assertEquals(grey[k], d[at + 2] + 128, 8);
        }
        // red, green and blue photos in their order: grey of their own brightness
        assertTrue(grey[1] > grey[0] + 30 && grey[0] > grey[2] + 30);
    }

    /** "My music" asks for an audio file; one the maker cannot read ends in a toast. */
    @Test
    public void myMusicUsesTheUsersFile() throws Exception {
        open();
        click(R.id.tabMusic);
        click(R.id.btnMyMusic);
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(234, asked.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        assertEquals("audio/*", asked.intent.getType());
        RecyclerView r = a.findViewById(R.id.recyclerMusic);
        // While the user's own music is being chosen, no built-in track stays marked.
        for (int k = 0; k < r.getChildCount(); k++) {
            assertEquals(View.GONE, r.getChildAt(k).findViewById(R.id.imgCheck).getVisibility());
        }
        File bad = new File(a.getCacheDir(), "song.wav");
        Files.write(bad.toPath(), "not a sound".getBytes());
        // Delivers a file of plain text as the chosen audio.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(bad)));
        assertEquals(Uri.fromFile(bad), a.musicUri);
        // Clearing the queue means the null check after save only sees what saving started.
        shadowOf(a).clearNextStartedActivities();
        save();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        // A track that cannot be read starts nothing and ends in the try_again toast.
        assertEquals(a.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
    }

    void save() throws Exception {
        click(R.id.btnSave);
        // Polls up to 1200 × 50 ms = 60 s while the progress dialog is up. Each round idles the
        // looper so work posted back to the main thread is handled; the dialog closing ends the
        // wait.
        for (int k = 0; k < 1200 && a.progressDialog.isShowing(); k++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
