// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity): one chosen file, with its path (a file
// path, or the content:// address when the chosen item has no file path), and for videos the duration in ms and
// the size in pixels.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private long duration;
    private int width;
    private int height;

    public LocalMedia(String path, long duration, int width, int height) {
        this.path = path;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
