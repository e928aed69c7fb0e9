// Stand-in for PictureSelector's ImageEngine (com.luck.picture.lib.engine): how the picker's own screens would load
// pictures. The replacement picker hands over to the system's picker, so it never calls these.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadFolderImage(Context context, String url, ImageView imageView);

    void loadAsGifImage(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);
}
