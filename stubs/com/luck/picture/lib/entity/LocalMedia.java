// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib, not served by any registry):
// one image or video of the device's media store, as the picker returns it.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final long id;
    private final String realPath;
    private final String mimeType;
    private final int width;
    private final int height;
    private String compressPath;
    private String cutPath;

    public LocalMedia(long id, String realPath, String mimeType, int width, int height) {
        this.id = id;
        this.realPath = realPath;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
    }

    /** The media store's id of the item. */
    public long getId() {
        return id;
    }

    /** The file's path on the device. */
    public String getRealPath() {
        return realPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Set when the picker was asked to compress. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /** Set when the picker was asked to crop. */
    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }
}
