package com.obrinia.kit_disn.camera;

import android.graphics.Bitmap;
import android.media.FaceDetector;

/**
 * Face counting on a still picture with the platform's android.media.FaceDetector.
 */
public class FaceSDK {

    private static final int MAX_FACES = 3;

    /**
     * Returns how many faces (up to 3) the bitmap holds. FaceDetector takes only RGB_565 bitmaps
     * of even width, so others are converted first.
     */
    public static int detectionBitmap(Bitmap bitmap) {
        Bitmap face = bitmap;
        if (face.getWidth() % 2 != 0) {
            face = Bitmap.createBitmap(face, 0, 0, face.getWidth() - 1, face.getHeight());
        }
        if (face.getConfig() != Bitmap.Config.RGB_565) {
            face = face.copy(Bitmap.Config.RGB_565, false);
        }
        FaceDetector detector = new FaceDetector(face.getWidth(), face.getHeight(), MAX_FACES);
        return detector.findFaces(face, new FaceDetector.Face[MAX_FACES]);
    }
}
