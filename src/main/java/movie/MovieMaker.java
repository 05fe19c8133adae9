package movie;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.exifinterface.media.ExifInterface;

import org.jcodec.api.transcode.AudioFrameWithPacket;
import org.jcodec.api.transcode.PixelStore;
import org.jcodec.api.transcode.SinkImpl;
import org.jcodec.api.transcode.VideoFrameWithPacket;
import org.jcodec.codecs.wav.WavHeader;
import org.jcodec.common.AudioFormat;
import org.jcodec.common.Codec;
import org.jcodec.common.Format;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.AudioBuffer;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Random;

import app.models.FilterType;
import movie.transition.TransferType;

/**
 * Makes the slideshow movie: each photo fitted to the ratio's frame with the filter applied, shown
 * for durationMs, the transition at each cut, encoded as H.264 MP4 with the WAV's 16-bit PCM as
 * sound, cut or looped to the movie's length.
 */
public class MovieMaker {

    public static final int FPS = 10;
    // Frames a cut takes, at the start of the next photo's time.
    public static final int CUT = 5;
    // For each FilterType in order: saturation, then red, green and blue scale and offset.
    static final float[][] FILTERS = {
            {1, 1, 1, 1, 0, 0, 0},
            {0, 1, 1, 1, 0, 0, 0},
            {0.6f, 0.9f, 1.05f, 1.2f, 35, 45, 55},   // snow: cold and bright
            {1.2f, 1.1f, 1, 0.8f, 20, 10, 0},       // warm
            {0, 1.1f, 0.85f, 0.6f, 25, 10, 0},      // sepia
            {1.3f, 1.5f, 1.5f, 1.5f, -64, -64, -64}, // hard contrast
            {0.8f, 0.85f, 1.1f, 0.9f, 10, 25, 10},  // faded green
            {1, 1.1f, 0.8f, 1.2f, 20, 0, 30}};      // violet

    public List<String> photoPaths;
    public int durationMs, width, height;
    public FilterType filter;
    public TransferType transfer;

    public MovieMaker(List<String> photoPaths, int durationMs, int ratio, FilterType filter, TransferType transfer) {
        this.photoPaths = photoPaths;
        this.durationMs = durationMs;
        this.filter = filter;
        this.transfer = transfer;
        // Ratio codes are the digits of the ratio; the long side is 480.
        switch (ratio) {
            case 916: width = 270; height = 480; break;
            case 169: width = 480; height = 270; break;
            case 34: width = 360; height = 480; break;
            case 43: width = 480; height = 360; break;
            default: width = 480; height = 480;
        }
    }

    /** The photo filling the frame (centred, cut to fit) with the filter applied; null when unreadable. */
    public Bitmap photoFrame(int index) {
        String path = photoPaths.get(index);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Decode big photos at a smaller size, still at least the frame's.
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap photo = BitmapFactory.decodeFile(path, options);
        if (photo == null) return null;
        // Turn camera photos upright by their EXIF orientation.
        Matrix matrix = new Matrix();
        try {
            matrix.postRotate(new ExifInterface(path).getRotationDegrees());
            photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
        } catch (IOException e) {
            // No readable EXIF: keep the photo as decoded.
        }

        float s = Math.max((float) width / photo.getWidth(), (float) height / photo.getHeight());
        matrix.setScale(s, s);
        matrix.postTranslate((width - s * photo.getWidth()) / 2, (height - s * photo.getHeight()) / 2);
        float[] f = FILTERS[filter.ordinal()];
        ColorMatrix colors = new ColorMatrix();
        colors.setSaturation(f[0]);
        colors.postConcat(new ColorMatrix(new float[]{
                f[1], 0, 0, 0, f[4], 0, f[2], 0, 0, f[5], 0, 0, f[3], 0, f[6], 0, 0, 0, 1, 0}));
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(colors));

        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(frame).drawBitmap(photo, matrix, paint);
        photo.recycle();
        return frame;
    }

    public void make(File wav, File out) throws IOException {
        byte[] pcm = null;
        AudioFormat format = null;
        if (wav != null) {
            FileChannelWrapper in = NIOUtils.readableChannel(wav);
            try {
                WavHeader header = WavHeader.readChannel(in);
                if (header == null || header.fmt == null || header.fmt.bitsPerSample != 16)
                    throw new IOException("Not a 16-bit WAV: " + wav);
                format = header.getFormat();
                // The header reader reads past the header, so go back to the samples' start.
                in.setPosition(header.dataOffset);
                pcm = NIOUtils.toArray(NIOUtils.fetchFromChannel(in,
                        (int) Math.min(header.dataSize, in.size() - header.dataOffset)));
            } finally {
                in.close();
            }
            if (pcm.length < format.getFrameSize()) throw new IOException("No sound in " + wav);
        }

        FileChannelWrapper channel = NIOUtils.writableChannel(out);
        try {
            SinkImpl sink = SinkImpl.createWithStream(channel, Format.MOV, Codec.H264, pcm == null ? null : Codec.PCM);
            sink.init();
            Transform toYuv = ColorUtil.getTransform(ColorSpace.RGB, sink.getInputColor());
            Picture rgb = Picture.create(width, height, ColorSpace.RGB);
            Picture yuv = Picture.create(width, height, sink.getInputColor());
            int[] pixels = new int[width * height];
            byte[] data = rgb.getPlaneData(0);

            int perPhoto = Math.max(1, durationMs * FPS / 1000), cut = Math.min(CUT, perPhoto / 2);
            Random random = new Random(1);
            TransferType[] types = TransferType.values();
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(frame);
            Bitmap last = null;
            int n = 0;
            for (int i = 0; i < photoPaths.size(); i++) {
                Bitmap photo = photoFrame(i);
                if (photo == null) throw new IOException("Cannot read " + photoPaths.get(i));
                TransferType type = transfer == TransferType.RANDOM ? types[1 + random.nextInt(types.length - 1)] : transfer;
                for (int k = 0; k < perPhoto; k++, n++) {
                    if (last != null && k < cut) drawCut(canvas, last, photo, type, (k + 1f) / (cut + 1));
                    else canvas.drawBitmap(photo, 0, 0, null);

                    frame.getPixels(pixels, 0, width, 0, 0, width, height);
                    for (int p = 0; p < pixels.length; p++) {
                        data[3 * p] = (byte) (((pixels[p] >> 16) & 255) - 128);
                        data[3 * p + 1] = (byte) (((pixels[p] >> 8) & 255) - 128);
                        data[3 * p + 2] = (byte) ((pixels[p] & 255) - 128);
                    }
                    toYuv.transform(rgb, yuv);
                    sink.outputVideoFrame(new VideoFrameWithPacket(Packet.createPacket(null, n, FPS, 1, n,
                            Packet.FrameType.KEY, null), new PixelStore.LoanerPicture(yuv, 0)));

                    if (pcm != null) {
                        // This frame's share of the sound, the track looping when it runs out.
                        int size = format.getFrameSize();
                        long from = (long) n * format.getSampleRate() / FPS, to = (long) (n + 1) * format.getSampleRate() / FPS;
                        int usable = pcm.length - pcm.length % size;
                        ByteBuffer chunk = ByteBuffer.allocate((int) (to - from) * size);
                        for (int b = 0; b < chunk.capacity(); b++) chunk.put(pcm[(int) ((from * size + b) % usable)]);
                        chunk.flip();
                        sink.outputAudioFrame(new AudioFrameWithPacket(new AudioBuffer(chunk, format, (int) (to - from)),
                                Packet.createPacket(null, from, format.getSampleRate(), to - from, n, Packet.FrameType.KEY, null)));
                    }
                }
                if (last != null) last.recycle();
                last = photo;
            }
            sink.finish();
        } finally {
            channel.close();
        }
    }

    /** Draws the cut from a to b, p of the way through (0 to 1). */
    void drawCut(Canvas canvas, Bitmap a, Bitmap b, TransferType type, float p) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(a, 0, 0, null);
        switch (type) {
            case GRADIENT:
                paint.setAlpha((int) (255 * p));
                canvas.drawBitmap(b, 0, 0, paint);
                break;
            case WINDOW:
                // Eight blinds, each opening downwards.
                float band = height / 8f;
                for (int i = 0; i < 8; i++) {
                    canvas.save();
                    canvas.clipRect(0, i * band, width, (i + p) * band);
                    canvas.drawBitmap(b, 0, 0, null);
                    canvas.restore();
                }
                break;
            case SCALE_TRANS:
                // b grows out of the bottom right corner.
                matrix.setScale(p, p);
                matrix.postTranslate((1 - p) * width, (1 - p) * height);
                canvas.drawBitmap(b, matrix, paint);
                break;
            case HORIZONTAL_TRANS:
                canvas.drawBitmap(a, -p * width, 0, null);
                canvas.drawBitmap(b, (1 - p) * width, 0, null);
                break;
            case VERTICAL_TRANS:
                canvas.drawBitmap(a, 0, -p * height, null);
                canvas.drawBitmap(b, 0, (1 - p) * height, null);
                break;
            case THAW:
                // 16 px blocks of b replace a's in the same random order on every frame of the cut.
                Random order = new Random(7);
                for (int y = 0; y < height; y += 16)
                    for (int x = 0; x < width; x += 16)
                        if (order.nextFloat() < p) {
                            Rect block = new Rect(x, y, x + 16, y + 16);
                            canvas.drawBitmap(b, block, block, null);
                        }
                break;
            default:
                // SCALE: b zooms in from the centre.
                matrix.setScale(p, p, width / 2f, height / 2f);
                canvas.drawBitmap(b, matrix, paint);
        }
    }
}
