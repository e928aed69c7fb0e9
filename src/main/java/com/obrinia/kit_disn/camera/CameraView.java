/*
 * Wires a camera to a SurfaceView child. start opens and sets up the camera, but the preview only
 * begins once the camera is open and the surface exists, whichever happens last. The surface
 * callbacks track mSurfaceReady and stop the preview when the surface goes. stop clears the frame
 * callback, releases the camera and tells the callbacks. Callbacks are told of opens, closes and
 * each frame in the order they were added.
 */
package com.obrinia.kit_disn.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Camera preview over android.hardware.Camera. start() opens the camera of the chosen facing
 * (front by default, else the first camera), stop() releases it. Every preview frame (NV21) goes to
 * the callbacks' onPreviewFrame on the thread that called start().
 */
public class CameraView extends FrameLayout {

    private static final String TAG = "CameraView";

    /**
     * Receives the camera's events; override the ones needed.
     */
    public abstract static class Callback {

        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }

        public void onPreviewFrame(byte[] data, Camera camera) {
        }
    }

    /**
     * Listeners in the order added; a callback added twice is called twice.
     */
    private final List<Callback> mCallbacks = new ArrayList<>();
    private final SurfaceView mSurfaceView;
    private Camera mCamera;
    /**
     * Index of the camera start picked; stays 0 until then, and getCameraDisplayOrientation reads
     * it.
     */
    private int mCameraId;
    private int mFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * True between surfaceCreated and surfaceDestroyed; startPreview needs it because
     * setPreviewDisplay needs a live surface.
     */
    private boolean mSurfaceReady;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceReady = true;
                // If start ran before the surface existed, the preview begins here.
                startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceReady = false;
                if (mCamera != null) {
                    // Only the preview stops; the camera stays open and the preview restarts at
                    // the next surfaceCreated.
                    mCamera.stopPreview();
                }
            }
        });
    }

    public void addCallback(Callback callback) {
        mCallbacks.add(callback);
    }

    /**
     * Camera.CameraInfo.CAMERA_FACING_FRONT or CAMERA_FACING_BACK; takes effect at the next start().
     */
    public void setFacing(int facing) {
        mFacing = facing;
    }

    public int getFacing() {
        return mFacing;
    }

    public void start() {
        if (mCamera != null) {
            // A repeated start while open does nothing, so a setFacing change needs stop first.
            return;
        }
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            Log.e(TAG, "no camera");
            return;
        }
        // Falls back to camera 0 when no camera has the wanted facing, e.g. the front asked for on
        // a back-only device.
        mCameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mFacing) {
                mCameraId = i;
                break;
            }
        }
        Camera.getCameraInfo(mCameraId, info);
        // mFacing takes the facing actually opened, so getFacing reports that.
        mFacing = info.facing;
        try {
            mCamera = Camera.open(mCameraId);
        } catch (RuntimeException e) {
            // In use by another app or no permission: the view stays empty.
            Log.e(TAG, "open camera failed", e);
            return;
        }
        // Set before the preview starts so the first frames are already turned.
        mCamera.setDisplayOrientation(getCameraDisplayOrientation());
        mCamera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                for (Callback callback : mCallbacks) {
                    callback.onPreviewFrame(data, camera);
                }
            }
        });
        startPreview();
        for (Callback callback : mCallbacks) {
            callback.onCameraOpened(this);
        }
    }

    public void stop() {
        if (mCamera == null) {
            return;
        }
        // The frame callback is removed first so no more frames reach the listeners while the
        // camera is released.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        // Cleared so a later start opens the camera again.
        mCamera = null;
        for (Callback callback : mCallbacks) {
            callback.onCameraClosed(this);
        }
    }

    /**
     * Degrees the preview is turned for the current screen rotation (the value given to
     * Camera.setDisplayOrientation; for the front camera it includes the mirror).
     */
    public int getCameraDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera with orientation 270 and a screen turned 90: (270 + 90) % 360 is 0 and
            // 360 - 0 gives 360, which the last % 360 makes 0. Unturned, the same camera gives 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera with orientation 90: 90 for an unturned screen, 0 at ROTATION_90; the + 360
        // keeps the value positive.
        return (info.orientation - degrees + 360) % 360;
    }

    private void startPreview() {
        // Called from start and from surfaceCreated; whichever runs second finds both conditions
        // true.
        if (mCamera == null || !mSurfaceReady) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "start preview failed", e);
        }
    }
}
