// Stands in for the device's cameras behind android.hardware.Camera: a back camera (id 0, mounted at 90 degrees)
// and a front camera (id 1, at 270 degrees). Robolectric (the host here) has none until they are added; this
// extends its ShadowCamera, which opens them and hands preview frames to the app, and is in force for every
// Robolectric run of the app (src/test/resources/robolectric.properties).
package com.obrinia.stub.host;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class HostCameras extends ShadowCamera {

    @Implementation
    protected static int getNumberOfCameras() {
        return 2;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        boolean back = cameraId == 0;
        info.facing = back ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = back ? 90 : 270;
    }
}
