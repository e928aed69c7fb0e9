/*
 * Writes a bitmap as a JPEG into a folder on a new thread, naming the file after the current time
 * in milliseconds. Results go to an optional SaveBitmapListner. The folder is created if it is
 * missing, and an existing file with the same name is deleted first. Each failing step reports its
 * own message and stops. The listener is called on the worker thread, not the caller's thread.
 */
package com.obrinia.kit_disn;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil
{
    /**
     * 储存图片
     * @param bmp
     */
    public static void saveBitmapToAlbm(final Bitmap bmp,final String path,final SaveBitmapListner listner)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // E.g. time 12345 gives path/12345.jpg.
                String extraPath = path + File.separator + System.currentTimeMillis() + ".jpg";
                Log.v("ly","extraPath =" + extraPath);

                File folderDir = new File(path);
                if (!folderDir.exists()) {
                    if (!folderDir.mkdirs()) {
                        if (listner != null)
                        {
                            listner.onSaveFailed("\u521b\u5efa\u6587\u4ef6\u5939\u5931\u8d25");
                        }
                        return;
                    }
                }
                File file = new File(extraPath);
                // A file can only exist here if two saves fall in the same millisecond, and the
                // older file is replaced.
                if(file.exists())
                {
                    boolean isdel = file.delete();
                    if(!isdel)
                    {
                        if (listner != null)
                        {
                            listner.onSaveFailed("\u5220\u9664\u5931\u8d25");
                        }
                        return;
                    }
                }
                try {

                    boolean isSuccess = file.createNewFile();
                    if(!isSuccess)
                    {
                        if (listner != null)
                        {
                            listner.onSaveFailed("\u521b\u5efaJPG\u6587\u4ef6\u5931\u8d25");
                        }
                    }else
                    {
                        final FileOutputStream fos = new FileOutputStream(file);
                        // Quality 100 is the highest JPEG quality. The bitmap is not recycled
                        // here.
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        if (listner != null)
                        {
                            // Reports the full file path, not the folder.
                            listner.onSaveSuccess(extraPath);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listner != null)
                    {
                        listner.onSaveFailed("\u4fdd\u5b58\u5931\u8d25");
                    }
                }
            }
        }).start();
    }
}
