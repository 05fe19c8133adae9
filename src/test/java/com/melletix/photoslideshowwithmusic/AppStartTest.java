/*
 * Starts the app from its launcher entry and walks through one whole movie, saving a screenshot at
 * each step. The path runs from splash to main screen, then a photo permission request, picking
 * three photos, editing the first with a sticker, and saving a movie, then on to the final screen
 * and the player. Activities are handed on with Screens.launchNext, and photos and the video are
 * checked through the files they leave behind.
 */
package com.melletix.photoslideshowwithmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.melletix.photoeditor.activity.EditPhotoActivity;
import com.melletix.photoslideshowwithmusic.activities.CreateMovieActivity;
import com.melletix.photoslideshowwithmusic.activities.FinalActivity;
import com.melletix.photoslideshowwithmusic.activities.MainActivity;
import com.melletix.photoslideshowwithmusic.activities.PlayVideoActivity;
import com.melletix.photoslideshowwithmusic.activities.SelectedPhotoActivity;
import com.melletix.photoslideshowwithmusic.activities.SplashActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command: launches the manifest's launcher activity as a launcher would, then
 * makes a movie from three photos as a user does, writing each screen it shows to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Resets Glide's global instance so loaded images do not carry over to other tests.
     */
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void fromTheSplashToAMovie() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so this checks that SplashActivity is the
        // entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Screens.save(splash, "01-splash");
        // After 2900 the splash is still up with nothing started; 200 later it is finishing, so
        // its delay ends between 2900 and 3100.
        Screens.run(2900);
        assertFalse(splash.isFinishing());
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        Screens.run(200);
        assertTrue(splash.isFinishing());
        Activity main = Screens.launchNext(splash, MainActivity.class);
        Screens.save(main, "02-main");

        // three photos where the picker looks
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            SelectedPhotoTest.write(new File(pictures, "photo" + i + ".png"), colors[i]);
        }
        // the app asks for the photos; the user allows it
        main.findViewById(R.id.btnCreateMovie).performClick();
        // Create Movie first asks for MainActivity.PERMISSION instead of opening the picker.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(MainActivity.PERMISSION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSION);
        // Request code 1 with grant result 0, PERMISSION_GRANTED, as the system would deliver once
        // the user allows it.
        main.onRequestPermissionsResult(1, new String[]{MainActivity.PERMISSION}, new int[]{0});
        SelectedPhotoActivity selected = Screens.launchNext(main, SelectedPhotoActivity.class);
        MatisseActivity picker = Screens.launchNext(selected, MatisseActivity.class);
        for (int cell = 0; cell < 3; cell++) {
            picker.grid.performItemClick(picker.grid.getChildAt(cell), cell, cell);
        }
        // About a second of 50 ms sleeps, settling after each, gives background thumbnail loading
        // time to finish.
        for (int k = 0; k < 20; k++) {
            Thread.sleep(50);
            SelectedPhotoTest.settle();
        }
        Screens.save(picker, "03-picker");
        picker.apply.performClick();
        SelectedPhotoTest.back(selected, picker);
        // The picker returns photos in tap order, so the first shown is red.
        SelectedPhotoTest.assertColor(Color.RED, () -> selected.photoView);
        Screens.save(selected, "04-selected");

        // edit the first photo: a sticker, then Save
        selected.editPhotoButton.performClick();
        EditPhotoActivity editor = Screens.launchNext(selected, EditPhotoActivity.class);
        Screens.run(100);
        // Child 6 of the tab row is the sticker tab.
        editor.tabRow.getChildAt(6).performClick();
        Screens.run(100);
        ViewPager stickers = editor.shownPanel.getView().findViewById(R.id.viewpagerSticker);
        ((RecyclerView) stickers.findViewById(R.id.recyclerSticker)).getChildAt(0).performClick();
        Screens.run(100);
        Screens.save(editor, "05-editor");
        editor.findViewById(R.id.btnSave).performClick();
        SelectedPhotoTest.back(selected, editor);
        // Saving in the editor replaces the first item's path with the edited file.
        assertFalse(selected.items.get(0).path.endsWith("photo0.png"));
        Screens.save(selected, "06-selected-edited");

        // make the movie with the default options
        selected.movieAddFloatContainer.performClick();
        CreateMovieActivity movie = Screens.launchNext(selected, CreateMovieActivity.class);
        Screens.save(movie, "07-movie");
        movie.findViewById(R.id.btnSave).performClick();
        // Waits up to 1200 × 50 ms, about a minute, while the progress dialog is showing, idling
        // the main looper each time.
        for (int k = 0; k < 1200 && movie.progressDialog.isShowing(); k++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        FinalActivity finalScreen = Screens.launchNext(movie, FinalActivity.class);
        File video = new File(((Uri) finalScreen.getIntent().getParcelableExtra("VIDEO")).getPath());
        // The file must be more than 1000 bytes long.
        assertTrue(video.length() > 1000);
        // Three photos at 20 frames each give 60 frames, read back from the file's video track
        // with jcodec.
        assertEquals(3 * 20, org.jcodec.api.FrameGrab.createFrameGrab(org.jcodec.common.io.NIOUtils.readableChannel(video))
                .getVideoTrack().getMeta().getTotalFrames());
        Screens.save(finalScreen, "08-final");

        // Tapping the thumbnail opens the player.
        finalScreen.thumbnailView.performClick();
        Screens.launchNext(finalScreen, PlayVideoActivity.class);
    }
}
