/*
 * Runs a camera preview and queues at most one frame every two seconds onto a background
 * HandlerThread. There the frame becomes a rotated Bitmap and FaceSDK counts its faces. Results
 * come back to the main thread as message codes through a weakly held Handler. A third face result
 * with no no-face result in between starts a single save into the app's files folder through
 * FileUtil. On success the activity returns the path and finishes; on failure it shows a toast and
 * finishes.
 */
package com.obrinia.kit_disn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obrinia.kit_disn.camera.CameraView;
import com.obrinia.kit_disn.camera.FaceSDK;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class RlsbActivity extends AppCompatActivity {

	private static final String TAG = "ly";
	private CameraView mCameraView;
	private Handler mBackgroundHandler;
	private TextView mStatusTv;



	private CameraView.Callback mCallback = new CameraView.Callback() {

		@Override
		public void onCameraOpened(CameraView cameraView) {
			Log.d(TAG, "onCameraOpened");
		}

		@Override
		public void onCameraClosed(CameraView cameraView) {
			Log.d(TAG, "onCameraClosed");
		}

		@Override
		public void onPictureTaken(CameraView cameraView, final byte[] data) {

		}

		@Override
		public void onPreviewFrame(final byte[] data, final Camera camera) {

			// Cleared once saving starts, so no more frames are analysed.
			if(!isNeedPreview)
			{
				return;
			}
			// A frame is queued only if 2000 ms have passed since the last queued one;
			// lastModirTime starts at 0, so the first non-empty frame always passes.
			if (System.currentTimeMillis() - lastModirTime > 2000
					&& data != null && data.length != 0) {
				getBackgroundHandler().post(new FaceThread(data, camera));
				lastModirTime = System.currentTimeMillis();
			}
		}
	};

	/**
	 * Count of face results in a row, from 0 to 2; a no-face result resets it.
	 */
	private int step = 0;
	private boolean isNeedPreview = true;
	/**
	 * Keeps savePic to one call even if more face results are already queued.
	 */
	private boolean hasBeginSavePic = false;
	private long lastModirTime;
	/**
	 * Message codes tested in MyHandler; they must stay distinct.
	 */
	private final int SCAN_Photo_NO_FACE = 25;// 图片检测到没有脸部
	private final int SCAN_Photo_GET_FACE = 32;// 图片检测到了脸部
	private final int SAVE_SUCCESS = 33;//保存成功
	private final int SAVE_FAIL = 35;//保存失败

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rlsb);
		Helper.setStatusBar(this, null, getResources().getColor(R.color.kit_scan_black), 255);

		mCameraView = findViewById(R.id.camera);
		mStatusTv = findViewById(R.id.tv_status);
		if (mCameraView != null) {
			mCameraView.addCallback(mCallback);
		}

		findViewById(R.id.lmb_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		mCameraView.start();
	}

	@Override
	protected void onPause() {
		mCameraView.stop();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mBackgroundHandler != null) {
			// quitSafely lets jobs already due run before the looper stops.
			mBackgroundHandler.getLooper().quitSafely();
			mBackgroundHandler = null;
		}
	}

	private Handler mHandler = new MyHandler(this);

	/**
	 * Holds the activity weakly so pending messages don't keep a finished activity alive; messages
	 * that arrive after it is collected are dropped.
	 */
	private static class MyHandler extends Handler {
		private final WeakReference<RlsbActivity> mActivity;

		MyHandler(RlsbActivity activity) {
			mActivity = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			if (mActivity.get() == null) {
				return;
			}
			if (msg.what == mActivity.get().SCAN_Photo_NO_FACE) {
				mActivity.get().onPhotoTakenNoFace();
			}
			if (msg.what == mActivity.get().SCAN_Photo_GET_FACE) {
				mActivity.get().onPhotoTakenHasFace((Bitmap) msg.obj);
			}
			if (msg.what == mActivity.get().SAVE_SUCCESS) {
				mActivity.get().onSaveBitmpToAlbmSuccess((String) msg.obj);
			}
			if (msg.what == mActivity.get().SAVE_FAIL) {
				mActivity.get().onSaveBitmpToAlbmFailed();
			}
		}
	}

	/**
	 * The first two face results only update the status and recycle their bitmap; the third starts
	 * the save. E.g. face, face, no-face, face leaves step at 1.
	 */
	void onPhotoTakenHasFace(Bitmap bitmap) {
		if (bitmap == null){
			return;
		}
		if (step < 2){
			switch (step){
				case 0:
					mStatusTv.setText("\u6b63\u5728\u626b\u63cf\u9762\u90e8\u4fe1\u606f,\u8bf7\u52ff\u6296\u52a8.");
					break;
				case 1:
					mStatusTv.setText("\u6b63\u5728\u626b\u63cf\u9762\u90e8\u4fe1\u606f,\u8bf7\u52ff\u6296\u52a8..");
					break;
			}
			if (!bitmap.isRecycled()){
				bitmap.recycle();
			}
			step ++;
			return;
		}
		if (!hasBeginSavePic){
			isNeedPreview = false;
			hasBeginSavePic = true;
			savePic(bitmap);
		}
	}

	void onPhotoTakenNoFace() {
		step = 0;
		mStatusTv.setText("\u672a\u68c0\u6d4b\u5230\u9762\u90e8\u4fe1\u606f,\u8bf7\u805a\u7126\u8138\u90e8");
	}

	void onSaveBitmpToAlbmSuccess(String path){
		if(!TextUtils.isEmpty(path))
		{
			mStatusTv.setText("\u56fe\u50cf\u5df2\u4fdd\u5b58");
			Intent intent = new Intent();
			intent.putExtra("path",path);
			setResult(Activity.RESULT_OK,intent);
		}else {
			Intent intent = new Intent();
			intent.putExtra("path",path);
			setResult(Activity.RESULT_CANCELED,intent);
		}
		// Both branches put the path extra and finish; an empty or null path gives
		// RESULT_CANCELED.
		finish();
	}

	void onSaveBitmpToAlbmFailed(){
		mStatusTv.setText("\u56fe\u50cf\u4fdd\u5b58\u5931\u8d25");
		Toast.makeText(this,"\u626b\u63cf\u4fe1\u606f\u5b58\u50a8\u9519\u8bef,\u8bf7\u68c0\u67e5SD\u5361",Toast.LENGTH_LONG).show();
		finish();
	}

	/**
	 * One job per queued frame. The rotation matrix comes from the camera display orientation when
	 * the job is created, negated for the front camera.
	 */
	private class FaceThread implements Runnable {
		private ByteArrayOutputStream mBitmapOutput;
		private byte[] mData;
		private Matrix mMatrix;
		private Camera mCamera;

		FaceThread(byte[] data, Camera camera) {
			mData = data;
			mBitmapOutput = new ByteArrayOutputStream();
			mMatrix = new Matrix();
			int rotate = mCameraView.getCameraDisplayOrientation();
			if (mCameraView.getFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				mMatrix.postRotate(rotate * -1);
			} else {
				mMatrix.postRotate(rotate);
			}
			mCamera = camera;
		}

		@Override
		public void run() {
			long startTimeMillis = System.currentTimeMillis();
			Bitmap bitmap = null;
			try {
				byte[] jpeg = Helper.yuvImageCompress(mData,
						mCamera,
						mBitmapOutput);
				mBitmapOutput.reset();
				BitmapFactory.Options options = new BitmapFactory.Options();
				// RGB_565 uses 2 bytes per pixel, half of ARGB_8888.
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
				// 旋转后的图像交给主线程处理，原图在 finally 中回收
				Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0,
						bitmap.getWidth(),
						bitmap.getHeight(), mMatrix, false);
				// With no turn (display orientation 0) createBitmap hands back the original itself,
				// which then goes to the main thread and must not be recycled below.
				if (rotated == bitmap) bitmap = null;
				// Both outcomes send the rotated bitmap to the main thread; only the face case
				// uses it.
				int faceNum = FaceSDK.detectionBitmap(rotated);

				if (faceNum > 0) {
					Message message = new Message();
					message.obj = rotated;
					message.what = SCAN_Photo_GET_FACE;
					mHandler.sendMessage(message);
				}else{
					Message message = new Message();
					message.obj = rotated;
					message.what = SCAN_Photo_NO_FACE;
					mHandler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mMatrix = null;
				if (bitmap != null) {
					bitmap.recycle();
				}
				if (mBitmapOutput != null) {
					try {
						mBitmapOutput.close();
						mBitmapOutput = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			long endTimeMillis = System.currentTimeMillis();
			Log.i(TAG, "\u8017\u65f6 \uff1a"+(endTimeMillis-startTimeMillis));
		}

	}


	private void savePic(Bitmap bitmap){
		mStatusTv.setText("\u56fe\u50cf\u91c7\u96c6\u6210\u529f,\u6b63\u5728\u4fdd\u5b58,\u8bf7\u7a0d\u540e..");
		// The listener runs on FileUtil's worker thread, so results are posted to mHandler instead
		// of touching views directly.
		FileUtil.saveBitmapToAlbm(bitmap, getApplicationContext().getFilesDir().getAbsolutePath(), new SaveBitmapListner() {
			@Override
			public void onSaveSuccess(String path) {
				Message message = new Message();
				message.obj = path;
				message.what = SAVE_SUCCESS;
				mHandler.sendMessageDelayed(message,100);
			}

			@Override
			public void onSaveFailed(String info) {
				mHandler.sendEmptyMessage(SAVE_FAIL);
			}
		});
	}

	/**
	 * Created lazily as a single HandlerThread, so frame jobs run one at a time in queue order.
	 */
	private Handler getBackgroundHandler() {
		if (mBackgroundHandler == null) {
			HandlerThread thread = new HandlerThread("background");
			thread.start();
			mBackgroundHandler = new Handler(thread.getLooper());
		}
		return mBackgroundHandler;
	}

}
