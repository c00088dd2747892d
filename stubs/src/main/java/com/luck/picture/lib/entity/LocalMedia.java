// Stand-in for com.luck.picture.lib (PictureSelector 2.x), not served: only the members this app calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One picked file. This stand-in neither crops nor compresses, so only the original path is set. */
public class LocalMedia implements Serializable {
    private final String path;
    private final long duration;
    private final int chooseModel;
    private final String mimeType;
    private boolean compressed;
    private String compressPath;
    private boolean cut;
    private String cutPath;
    private boolean original;
    private String originalPath;
    private String androidQToPath;

    public LocalMedia(String path, long duration, int chooseModel, String mimeType) {
        this.path = path;
        this.duration = duration;
        this.chooseModel = chooseModel;
        this.mimeType = mimeType;
    }

    public String getPath() { return path; }
    public String getMimeType() { return mimeType; }
    public boolean isCompressed() { return compressed; }
    public String getCompressPath() { return compressPath; }
    public boolean isCut() { return cut; }
    public String getCutPath() { return cutPath; }
    public boolean isOriginal() { return original; }
    public String getOriginalPath() { return originalPath; }
    public String getAndroidQToPath() { return androidQToPath; }
}
