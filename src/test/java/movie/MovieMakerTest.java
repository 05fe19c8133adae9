/*
 * Tests MovieMaker under Robolectric with native graphics, so Bitmap and Canvas really draw.
 * photos writes solid-colour PNGs into a temporary folder. Single stills come from photoFrame and
 * drawCut, and whole MP4 files come from make. JCodec then reads the output back to check pixel
 * colours and the audio track length. make sets out and pixel reads it, so pixel always samples
 * the movie made last.
 */
package movie;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.exifinterface.media.ExifInterface;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.scale.ColorUtil;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.models.FilterType;
import movie.transition.TransferType;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MovieMakerTest {
    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    File out;

    /**
     * Writes one 64x48 PNG per colour, named by index (0.png, 1.png, ...), so repeated colours
     * still get separate files; the paths come back in argument order.
     */
    List<String> photos(int... colors) throws Exception {
        List<String> paths = new ArrayList<>();
        for (int c : colors) {
            File f = dir.newFile(paths.size() + ".png");
            Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            b.eraseColor(c);
            // PNG is lossless, so the quality 100 is ignored and every pixel keeps the exact
            // colour.
            try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
            paths.add(f.getPath());
        }
        return paths;
    }

    /**
     * A null wav is accepted here, as middleOfACutShowsItsMotion shows, and the movie is always
     * written to movie.mp4 in the temporary folder.
     */
    MP4Demuxer make(List<String> photos, int ms, int ratio, FilterType filter, TransferType cut, File wav) throws Exception {
        out = new File(dir.getRoot(), "movie.mp4");
        new MovieMaker(photos, ms, ratio, filter, cut).make(wav, out);
        return MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(out));
    }

    // r, g, b of frame n at (fx, fy) of its size
    int[] pixel(int n, float fx, float fy) throws Exception {
        Picture yuv = FrameGrab.getFrameFromFile(out, n);
        Picture rgb = Picture.create(yuv.getWidth(), yuv.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(yuv.getColor(), ColorSpace.RGB).transform(yuv, rgb);
        // Index into the packed RGB plane at 3 bytes per pixel. The row stride is the full width,
        // while the position scales the cropped size, so padding is never sampled; for a 480x480
        // crop, fx 0.25 and fy 0.5 give 3 * (240 * width + 120).
        int i = 3 * ((int) (fy * yuv.getCroppedHeight()) * yuv.getWidth() + (int) (fx * yuv.getCroppedWidth()));
        byte[] d = rgb.getPlaneData(0);
        // JCodec keeps samples as signed bytes shifted down by 128, so adding 128 restores 0..255.
        return new int[]{d[i] + 128, d[i + 1] + 128, d[i + 2] + 128};
    }

    /**
     * Renders only photo 0 as a still, with fixed settings and no video written.
     */
    Bitmap frame(List<String> photos, FilterType f) {
        return new MovieMaker(photos, 1000, 11, f, TransferType.SCALE).photoFrame(0);
    }

    @Test
    public void eachFilterHasItsOwnLook() throws Exception {
        // The colour is r 100, g 150, b 200, so any filter that changes it is visible.
        List<String> photo = photos(0xff6496c8);
        // Indexed by ordinal, with ordinal 0 expected to leave the colour untouched and ordinal 1
        // expected to make it grey.
        int[] c = new int[8];
        for (FilterType f : FilterType.values()) c[f.ordinal()] = frame(photo, f).getPixel(240, 240);
        assertEquals(0xff6496c8, c[0]);
        // A grey pixel has r = g = b, so the blue byte times 0x10101 must equal all three
        // channels, as in 0x7f giving 0x7f7f7f.
        assertEquals((c[1] & 255) * 0x10101, c[1] & 0xffffff); // grey
        for (int i = 0; i < 8; i++)
            for (int j = 0, d = 0; j < i; j++, d = 0) {
                // Sums the absolute differences of blue, green and red (shifts 0, 8 and 16) and
                // ignores alpha. The loop update resets d, and each pair must differ by more than
                // 30.
                for (int s = 0; s < 24; s += 8) d += Math.abs((c[i] >> s & 255) - (c[j] >> s & 255));
                assertTrue(i + " " + j, d > 30);
            }
    }

    @Test
    public void eachTransitionHasItsOwnMotion() throws Exception {
        // The transition is passed to drawCut each time, so none is set here.
        MovieMaker maker = new MovieMaker(photos(0xffff0000, 0xff0000ff), 1000, 11, FilterType.NONE, null);
        List<Bitmap> seen = new ArrayList<>(List.of(maker.photoFrame(0), maker.photoFrame(1)));
        // Starts at 1, so values()[0] is skipped. Each later transition is drawn halfway (0.5f)
        // from red to blue and must differ from both stills and from every frame drawn before it.
        for (int t = 1; t < 8; t++) {
            Bitmap frame = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
            maker.drawCut(new Canvas(frame), seen.get(0), seen.get(1), TransferType.values()[t], 0.5f);
            for (Bitmap other : seen) assertFalse(frame.sameAs(other));
            seen.add(frame);
        }
    }

    @Test
    public void exifRotatedPhotoComesOutUpright() throws Exception {
        File f = dir.newFile("camera.jpg");
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 48; y++) b.setPixel(x, y, Color.RED);
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.JPEG, 100, o); }
        ExifInterface exif = new ExifInterface(f.getPath());
        // EXIF orientation 6 means the stored image must be turned 90 degrees clockwise for
        // display.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        // Left half red, turned a quarter clockwise: red on top, blue below
        Bitmap frame = frame(List.of(f.getPath()), FilterType.NONE);
        assertTrue(Color.red(frame.getPixel(400, 50)) > 200 && Color.blue(frame.getPixel(80, 430)) > 200);
    }

    @Test
    public void middleOfACutShowsItsMotion() throws Exception {
        List<String> redBlue = photos(0xffff0000, 0xff0000ff);
        // Frame 12 is expected to fall in the middle of the cut, with red still on the left and
        // blue on the right.
        make(redBlue, 1000, 43, FilterType.NONE, TransferType.HORIZONTAL_TRANS, null);
        int[] left = pixel(12, 0.25f, 0.5f), right = pixel(12, 0.75f, 0.5f);
        assertTrue(left[0] > 200 && left[2] < 50 && right[0] < 50 && right[2] > 200);
        make(redBlue, 1000, 43, FilterType.NONE, TransferType.GRADIENT, null);
        for (float x : new float[]{0.25f, 0.75f}) {
            int[] mix = pixel(12, x, 0.5f);
            // Halfway through a blend, red 255 to 0 and blue 0 to 255 both land near 128, at both
            // sample points.
            assertTrue(Math.abs(mix[0] - 128) < 30 && Math.abs(mix[2] - 128) < 30);
        }
    }

    @Test
    public void soundTrackRunsTheMovieLength() throws Exception {
        // Three photos at 2000 ms each make 6.0 s, and the single audio track must match that
        // within 0.05 s.
        MP4Demuxer movie = make(photos(0xffff0000, 0xff00ff00, 0xff0000ff), 2000, 11,
                FilterType.SNOW, TransferType.RANDOM, new File("src/main/res/raw/beach.wav"));
        assertEquals(1, movie.getAudioTracks().size());
        assertEquals(6.0, movie.getAudioTracks().get(0).getMeta().getTotalDuration(), 0.05);
    }

    @Test
    public void unreadablePhotoThrows() throws Exception {
        List<String> good = photos(0xffff0000, 0xff00ff00, 0xff0000ff);
        // The middle photo becomes a zero-byte file, so make must fail with IOException.
        good.set(1, dir.newFile("junk.png").getPath()); // empty
        assertThrows(java.io.IOException.class, () -> make(good, 1000, 11, FilterType.NONE, TransferType.SCALE, null));
    }
}
