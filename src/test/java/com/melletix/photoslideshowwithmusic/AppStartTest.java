package com.melletix.photoslideshowwithmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import com.melletix.photoslideshowwithmusic.activities.MainActivity;
import com.melletix.photoslideshowwithmusic.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the manifest's launcher activity as a launcher would,
 * lets the app run and writes each screen it shows to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void splashOpensTheMainScreenAfterThreeSeconds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Screens.save(splash, "01-splash");
        Screens.run(2900);
        assertFalse(splash.isFinishing());
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        Screens.run(200);
        assertTrue(splash.isFinishing());
        Activity main = Screens.launchNext(splash, MainActivity.class);
        Screens.save(main, "02-main");
    }
}
