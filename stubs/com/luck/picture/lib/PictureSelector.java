// Working replacement for PictureSelector's entry point (com.luck.picture.lib.PictureSelector): create(activity)
// .openGallery(type) gives the builder that opens the system's picker; obtainMultipleResult reads the items the
// picker handed back (the result's data and clip data) as LocalMedia: the file path for file:// items and for
// content:// items whose media store row names one, else the content:// address; for videos also duration and size.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The application, kept from create() so results can be looked up in the media store. */
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** Empty when the picker handed nothing back (no result data). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        Context context = appContext;
        for (Uri uri : uris) {
            result.add(toMedia(context, uri));
        }
        return result;
    }

    private static LocalMedia toMedia(Context context, Uri uri) {
        String path = uri.toString();
        String mime = null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            path = uri.getPath();
        } else if (context != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            mime = context.getContentResolver().getType(uri);
            try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    null, null, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null) {
                    path = c.getString(0);
                }
            } catch (RuntimeException ignored) {
                // No data column: keep the content:// address.
            }
        }
        if (mime == null) {
            String name = path.toLowerCase();
            mime = name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mkv") || name.endsWith(".webm")
                    || name.endsWith(".mov") ? "video/mp4" : "image/jpeg";
        }
        long duration = 0;
        int width = 0, height = 0;
        if (mime.startsWith("video")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (path.startsWith("content:") && context != null) {
                    retriever.setDataSource(context, uri);
                } else {
                    retriever.setDataSource(path);
                }
                duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (RuntimeException ignored) {
                // Unreadable video: duration and size stay 0.
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return new LocalMedia(path, duration, width, height);
    }

    private static long parse(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
