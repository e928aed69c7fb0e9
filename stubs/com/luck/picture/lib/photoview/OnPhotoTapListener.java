// Stand-in for PictureSelector's PhotoView tap callback OnPhotoTapListener (com.luck.picture.lib.photoview).
package com.luck.picture.lib.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap's place across the view, from 0 to 1. */
    void onPhotoTap(ImageView view, float x, float y);
}
