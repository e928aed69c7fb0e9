/*
 * The CameraView frame callback hands one frame at a time to a decode HandlerThread running zxing
 * limited to QR codes. Each decode posts back to the main thread, which clears the busy flag and,
 * on the first text, sets the result and finishes. The camera opens in onResume and closes in
 * onPause, and the decode looper quits in onDestroy. The reader's hints send candidate points to
 * the ViewfinderView2 overlay, which gets the preview size with each accepted frame.
 */
package com.obrinia.kit_disn.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.obrinia.kit_disn.Helper;
import com.obrinia.kit_disn.R;
import com.obrinia.kit_disn.camera.CameraView;
import com.obrinia.kit_disn.zxing.view.ViewfinderResultPointCallback;
import com.obrinia.kit_disn.zxing.view.ViewfinderView2;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR code scanner on the back camera. Preview frames are decoded with zxing one at a time on a
 * background thread; the first code read is returned as RESULT_OK with the String extra
 * "qr_scan_result". Back returns RESULT_CANCELED.
 */
public class CaptureActivity extends AppCompatActivity {

    public static final String QR_SCAN_RESULT = "qr_scan_result";

    private CameraView mCameraView;
    private ViewfinderView2 mViewfinderView;
    private final MultiFormatReader mReader = new MultiFormatReader();
    private final Handler mMainHandler = new Handler();
    private Handler mDecodeHandler;
    /**
     * True while a frame is being decoded; frames arriving meanwhile are dropped.
     */
    private volatile boolean mDecoding;
    /**
     * Set on the main thread once a result is delivered; later frames and late decode results are
     * ignored, so setResult and finish run once.
     */
    private boolean mDone;

    private final CameraView.Callback mCallback = new CameraView.Callback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Runs on the thread that called start, the main thread here via onResume, the same
            // thread that sets mDone.
            if (mDone || mDecoding || data == null) {
                return;
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            mViewfinderView.setFrameSize(size.width, size.height);
            // Set before posting so frames arriving during this decode are skipped; only the
            // main-thread post in decode clears it.
            mDecoding = true;
            mDecodeHandler.post(() -> decode(data, size.width, size.height));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        Helper.setStatusBar(this, null, getResources().getColor(R.color.kit_scan_black), 255);

        mCameraView = findViewById(R.id.camera);
        mViewfinderView = findViewById(R.id.viewfinder);
        // Set before onResume calls start, so the back camera is opened, or camera 0 if there is
        // none.
        mCameraView.setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
        mCameraView.addCallback(mCallback);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        // zxing calls this from the decode thread for each candidate point, which is why
        // ViewfinderView2 locks its point list.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallback(mViewfinderView));
        mReader.setHints(hints);

        HandlerThread thread = new HandlerThread("decode");
        thread.start();
        // One thread decodes every frame in turn; its looper is quit in onDestroy.
        mDecodeHandler = new Handler(thread.getLooper());

        findViewById(R.id.lmb_return).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCameraView.start();
    }

    @Override
    protected void onPause() {
        // The camera is released on every pause and reopened in onResume.
        mCameraView.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // quitSafely still runs decodes already due before the thread ends.
        mDecodeHandler.getLooper().quitSafely();
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    0, 0, width, height, false);
            result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // No code in this frame.
        } finally {
            // Reset after every frame, found or not, so each decode starts fresh while the hints
            // set in onCreate stay.
            mReader.reset();
        }
        String text = result == null ? null : result.getText();
        mMainHandler.post(() -> {
            // Cleared even when nothing was found, letting the next frame through.
            mDecoding = false;
            if (text != null && !mDone) {
                mDone = true;
                setResult(Activity.RESULT_OK, new Intent().putExtra(QR_SCAN_RESULT, text));
                finish();
            }
        });
    }
}
