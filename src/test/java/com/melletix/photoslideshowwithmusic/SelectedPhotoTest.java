/*
 * Tests the photo selection screen reached from MainActivity's create-movie button. open(n) writes
 * n solid-colour PNGs where the picker looks, grants the permission and follows the started
 * intent. pick() works the Matisse picker by tapping grid cells and then Apply, and back() hands
 * its result to the screen. Images load through Glide off the main thread, so checks use settle(),
 * which sleeps real time and then idles the main looper, and assertColor(), which retries until
 * the drawn centre pixel matches. Glide is torn down after each test so that no state carries over
 * between tests.
 */
package com.melletix.photoslideshowwithmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.melletix.photoeditor.activity.EditPhotoActivity;
import com.melletix.photoslideshowwithmusic.activities.CreateMovieActivity;
import com.melletix.photoslideshowwithmusic.activities.MainActivity;
import com.melletix.photoslideshowwithmusic.activities.SelectedPhotoActivity;
import com.slideshow.app.model.PhotoItem;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/** The photo selection screen, run from the main screen's button on photos put where the picker looks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectedPhotoTest {
    /**
     * open(n) indexes this array, so n may be at most six.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};
    List<String> photos = new ArrayList<>();

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance; resetting it stops one test's cached images from
        // showing up in the next.
        Glide.tearDown();
    }

    // n photos a0.. in solid colours: the first two in Pictures, the rest in DCIM/Camera
    SelectedPhotoActivity open(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // Spreading the photos over two folders checks that the picker gathers from both.
            File dir = i < 2 ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
            photos.add(write(new File(dir, "a" + i + ".png"), COLORS[i]));
        }
        // Granted up front, because the test expects the button to start SelectedPhotoActivity
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSION);
        Activity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnCreateMovie).performClick();
        return Screens.launchNext(main, SelectedPhotoActivity.class);
    }

    static String write(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    // the picker the screen opened: tap the cells of the given photos, then Apply
    void pick(SelectedPhotoActivity screen, int... chosen) {
        MatisseActivity picker = Screens.launchNext(screen, MatisseActivity.class);
        for (int i : chosen) {
            // Finds each photo's cell by its File in the picker's list. This assumes the grid's
            // children follow that list's order and are all laid out.
            int cell = picker.files.indexOf(new File(photos.get(i)));
            // Cells are tapped in the given order, and that order is the order of the returned
            // list.
            picker.grid.performItemClick(picker.grid.getChildAt(cell), cell, cell);
        }
        picker.apply.performClick();
        back(screen, picker);
    }

    static void back(Activity screen, Activity picker) {
        // Hands the picker's result code and data to the screen, as the system would when the
        // picker closes.
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    // waits for Glide to show the colour in the view
    static void assertColor(int expected, Supplier<View> view) {
        // Up to 250 rounds of settle(), about 60 ms each, so roughly 15 s before the assertion
        // fails.
        for (int i = 0; i < 250 && color(view.get()) != expected; i++) {
            settle();
        }
        assertEquals(expected, color(view.get()));
    }

    static void settle() {
        for (int i = 0; i < 3; i++) {
            // The real sleep gives Glide's background decodes time to finish; idle() then runs the
            // callbacks they posted.
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // the colour at the middle of what the view shows
    static int color(View view) {
        // The view must have non-zero size, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    static Supplier<View> thumb(SelectedPhotoActivity screen, int position) {
        // The holder is looked up again on each call, because rebinding can replace the view.
        return () -> screen.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    List<String> paths(SelectedPhotoActivity screen) {
        List<String> paths = new ArrayList<>();
        for (PhotoItem item : screen.items) {
            paths.add(item.path);
        }
        return paths;
    }

    @Test
    public void choosingThreePhotosShowsThemBackLeavesTheAddPanel() throws Exception {
        SelectedPhotoActivity screen = open(3);
        MatisseActivity picker = Screens.launchNext(screen, MatisseActivity.class);
        // All three photos from both folders appear in the grid.
        assertEquals(3, picker.grid.getCount());
        // Backing out returns no photos, so the add panel stays and the list controls stay hidden.
        picker.onBackPressed();
        back(screen, picker);
        assertEquals(View.VISIBLE, screen.addMovieLayout.getVisibility());
        assertEquals(View.GONE, screen.recyclerContainer.getVisibility());
        assertEquals(View.GONE, screen.addPhotoButton.getVisibility());
        assertEquals(View.GONE, screen.editPhotoButton.getVisibility());

        screen.addMovieLayout.performClick();
        pick(screen, 2, 0, 1);
        // The list follows the tap order: 2, 0, 1.
        assertEquals(Arrays.asList(photos.get(2), photos.get(0), photos.get(1)), paths(screen));
        assertEquals(View.GONE, screen.addMovieLayout.getVisibility());
        for (View view : new View[]{screen.recyclerContainer, screen.addPhotoButton, screen.editPhotoButton, screen.movieAddFloatContainer}) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }
        assertColor(COLORS[2], () -> screen.photoView);
        assertEquals(3, screen.recyclerView.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Position i holds photo (i+2)%3, i.e. 0→2, 1→0, 2→1.
            assertColor(COLORS[(i + 2) % 3], thumb(screen, i));
        }
        Screens.save(screen, "selected-photos");
    }

    @Test
    public void tapOnThumbnailShowsItLarge() throws Exception {
        SelectedPhotoActivity screen = open(3);
        pick(screen, 0, 1, 2);
        screen.recyclerView.getChildAt(1).performClick();
        settle();
        assertColor(COLORS[1], () -> screen.photoView);
        assertEquals(1, screen.position);
        assertEquals(photos.get(1), screen.selectedItem.path);
        // previousItem is the photo shown before the tap, which is the first one.
        assertEquals(photos.get(0), screen.previousItem.path);
    }

    @Test
    public void longPressAndDragMovesThePhoto() throws Exception {
        SelectedPhotoActivity screen = open(3);
        pick(screen, 0, 1, 2);
        // the drag posts a frame after each frame: pace frames as a device does
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        View first = screen.recyclerView.getChildAt(0);
        float y = first.getTop() + first.getHeight() / 2f;
        float x = first.getLeft() + first.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(screen, down, MotionEvent.ACTION_DOWN, x, y);
        // Holding still for 1 s turns the touch into a long press, which is what starts the drag.
        Screens.run(1000);
        for (int step = 1; step <= 10; step++) {
            // Ten steps of a quarter width each reach 2.5 widths, past the third item.
            touch(screen, down, MotionEvent.ACTION_MOVE, x + step * first.getWidth() * 0.25f, y);
            Screens.run(50);
        }
        touch(screen, down, MotionEvent.ACTION_UP, x + 2.5f * first.getWidth(), y);
        settle();
        // The first photo has moved to the end, and the others have shifted up.
        assertEquals(Arrays.asList(photos.get(1), photos.get(2), photos.get(0)), paths(screen));
        assertColor(COLORS[0], thumb(screen, 2));
    }

    static void touch(SelectedPhotoActivity screen, long down, int action, float x, float y) {
        screen.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void addJoinsNewPhotos() throws Exception {
        SelectedPhotoActivity screen = open(5);
        pick(screen, 0, 1, 2);
        screen.addPhotoButton.performClick();
        // New picks go after the existing ones, in tap order.
        pick(screen, 4, 3);
        assertEquals(Arrays.asList(photos.get(0), photos.get(1), photos.get(2), photos.get(4), photos.get(3)), paths(screen));
        assertEquals(5, screen.photoAdapter.getItemCount());
    }

    @Test
    public void makeMovieNeedsThreePhotos() throws Exception {
        SelectedPhotoActivity screen = open(3);
        // With only two photos, making a movie shows the toast and starts no screen.
        pick(screen, 1, 0);
        screen.movieAddFloatContainer.performClick();
        assertEquals(screen.getString(R.string.more_than_3_photos), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.addPhotoButton.performClick();
        pick(screen, 2);
        screen.movieAddFloatContainer.performClick();
        Intent movie = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateMovieActivity.class.getName(), movie.getComponent().getClassName());
        // Once a third photo is added, CreateMovieActivity receives the paths in list order under
        // PHOTO.
        assertEquals(Arrays.asList(photos.get(1), photos.get(0), photos.get(2)), movie.getStringArrayListExtra("PHOTO"));
    }

    @Test
    public void uncaughtErrorsStillReachTheEarlierHandler() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // Records whatever reaches the default handler. It is set before open(0), so it is in
        // place before anything the screens do on start-up.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn.add(error));
        try {
            // No photos are needed; only the start-up of the screens matters here.
            open(0);
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("worker");
            });
            worker.start();
            worker.join();
            // The worker thread's uncaught exception must end up in the recording handler.
            assertEquals("worker", handedOn.get(0).getMessage());
        } finally {
            // Restores the JVM-wide handler so that other tests are unaffected.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void editedPhotosReplaceTheList() throws Exception {
        SelectedPhotoActivity screen = open(3);
        pick(screen, 0, 1, 2);
        screen.recyclerView.getChildAt(1).performClick();
        screen.editPhotoButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(EditPhotoActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The edit request is expected to use request code 113 and carry the whole list plus the
        // tapped position.
        assertEquals(113, edit.requestCode);
        assertEquals(photos, edit.intent.getStringArrayListExtra("PHOTO"));
        assertEquals(1, edit.intent.getIntExtra("POSITION", -1));

        ArrayList<String> after = new ArrayList<>(photos);
        // The first photo is replaced by a magenta edited file.
        after.set(0, write(new File(photos.get(0) + ".edited.png"), COLORS[5]));
        // The result comes back with code 115 and the edited list under AFTER.
        shadowOf(screen).receiveResult(edit.intent, 115, new Intent().putStringArrayListExtra("AFTER", after));
        settle();
        assertEquals(after, paths(screen));
        // Both the large view and the first thumbnail must show the edited photo.
        assertColor(COLORS[5], () -> screen.photoView);
        assertColor(COLORS[5], thumb(screen, 0));
    }
}
