package movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.melletix.photoslideshowwithmusic.R;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.DemuxerTrackMeta;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.models.FilterType;
import movie.transition.TransferType;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MovieMakerTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    File out;

    List<String> photos(int... colors) throws Exception {
        List<String> paths = new ArrayList<>();
        for (int c : colors) {
            File f = dir.newFile(paths.size() + ".png");
            Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            b.eraseColor(c);
            try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
            paths.add(f.getPath());
        }
        return paths;
    }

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
        int i = 3 * ((int) (fy * yuv.getCroppedHeight()) * yuv.getWidth() + (int) (fx * yuv.getCroppedWidth()));
        byte[] d = rgb.getPlaneData(0);
        return new int[]{d[i] + 128, d[i + 1] + 128, d[i + 2] + 128};
    }

    @Test
    public void lengthFollowsDurationAndShapeFollowsRatio() throws Exception {
        DemuxerTrackMeta meta = make(photos(0xffff0000, 0xff00ff00, 0xff0000ff), 2000, 916,
                FilterType.NONE, TransferType.GRADIENT, null).getVideoTrack().getMeta();
        assertEquals(60, meta.getTotalFrames());
        assertEquals(6.0, meta.getTotalDuration(), 0.01);
        Picture frame = FrameGrab.getFrameFromFile(out, 59);
        assertEquals(270, frame.getCroppedWidth());
        assertEquals(480, frame.getCroppedHeight());
    }

    @Test
    public void grayFramesAreGrey() throws Exception {
        make(photos(0xffff0000, 0xff00ff00, 0xff0000ff), 1000, 11, FilterType.GRAY, TransferType.SCALE, null);
        for (int n : new int[]{0, 19, 29}) {
            int[] c = pixel(n, 0.5f, 0.5f);
            assertTrue(Math.abs(c[0] - c[1]) < 10 && Math.abs(c[1] - c[2]) < 10);
        }
        assertTrue(pixel(19, 0.5f, 0.5f)[0] > 120); // green is a light grey, not black
    }

    @Test
    public void middleOfACutShowsItsMotion() throws Exception {
        List<String> redBlue = photos(0xffff0000, 0xff0000ff);
        make(redBlue, 1000, 43, FilterType.NONE, TransferType.HORIZONTAL_TRANS, null);
        int[] left = pixel(12, 0.25f, 0.5f), right = pixel(12, 0.75f, 0.5f);
        assertTrue(left[0] > 200 && left[2] < 50 && right[0] < 50 && right[2] > 200);
        make(redBlue, 1000, 43, FilterType.NONE, TransferType.GRADIENT, null);
        for (float x : new float[]{0.25f, 0.75f}) {
            int[] mix = pixel(12, x, 0.5f);
            assertTrue(Math.abs(mix[0] - 128) < 30 && Math.abs(mix[2] - 128) < 30);
        }
    }

    @Test
    public void soundTrackRunsTheMovieLength() throws Exception {
        File wav = dir.newFile("beach.wav");
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.beach)) {
            Files.copy(in, wav.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        MP4Demuxer movie = make(photos(0xffff0000, 0xff00ff00, 0xff0000ff), 2000, 11,
                FilterType.SNOW, TransferType.RANDOM, wav);
        assertEquals(1, movie.getAudioTracks().size());
        assertEquals(6.0, movie.getAudioTracks().get(0).getMeta().getTotalDuration(), 0.05);
    }

    @Test
    public void unreadableWavOrPhotoThrows() throws Exception {
        File junk = dir.newFile("junk.wav");
        Files.write(junk.toPath(), "not a sound, not a photo".getBytes());
        List<String> good = photos(0xffff0000, 0xff00ff00, 0xff0000ff);
        assertThrows(java.io.IOException.class, () -> make(good, 1000, 11, FilterType.NONE, TransferType.SCALE, junk));
        good.set(1, junk.getPath());
        assertThrows(java.io.IOException.class, () -> make(good, 1000, 11, FilterType.NONE, TransferType.SCALE, null));
    }
}
