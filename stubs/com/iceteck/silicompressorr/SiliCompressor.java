// Working replacement for SiliCompressor's video compression (com.iceteck.silicompressorr.SiliCompressor):
// SiliCompressor.with(context).compressVideo(src, destDir) copies the video into a new "VIDEO_<time>.mp4" in
// destDir and returns its path (no video encoder can be had here). If the copy cannot be written, the source path
// is handed back.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SiliCompressor {
    private static final String TAG = "SiliCompressor";
    private static volatile SiliCompressor singleton;

    private final Context context;

    private SiliCompressor(Context context) {
        this.context = context;
    }

    public static SiliCompressor with(Context context) {
        if (singleton == null) {
            synchronized (SiliCompressor.class) {
                if (singleton == null) {
                    singleton = new SiliCompressor(context.getApplicationContext());
                }
            }
        }
        return singleton;
    }

    public String compressVideo(String videoFilePath, String destinationDir) throws URISyntaxException {
        if (videoFilePath == null || destinationDir == null) {
            throw new URISyntaxException(String.valueOf(videoFilePath), "no source or destination");
        }
        File src = new File(videoFilePath);
        File dir = new File(destinationDir);
        dir.mkdirs();
        File out = new File(dir, "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4");
        try {
            // The output keeps the source's bytes unchanged, so it is never smaller than the
            // input, unlike the library, which re-encodes the video at a lower bitrate.
            copy(src, out);
            return out.getAbsolutePath();
        } catch (IOException e) {
            Log.w(TAG, "could not copy " + src, e);
            out.delete();
            return videoFilePath;
        }
    }

    private static void copy(File src, File out) throws IOException {
        try (InputStream in = new FileInputStream(src); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        }
    }
}
