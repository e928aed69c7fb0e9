// Stands in for the device's face finder behind android.media.FaceDetector, whose native face library Robolectric
// (the host here) neither has nor shadows. A plain stand-in, in force for every Robolectric run of the app
// (src/test/resources/robolectric.properties): it counts one face where the middle of the picture is bright, read
// from the picture's own pixels, and none where it is dark.
package com.obrinia.stub.host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FaceDetector.class)
public class HostFaceDetector {

    @Implementation
    protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
        int middle = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return faces.length > 0 && Color.green(middle) > 128 ? 1 : 0;
    }
}
