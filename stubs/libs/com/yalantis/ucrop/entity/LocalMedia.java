// Stand-in for the LocalMedia entity bundled with PictureSelector 1.x (not served by the registry).
package com.yalantis.ucrop.entity;

import java.io.Serializable;

/** One picked picture: its file and, when the picker compressed it, the compressed file. */
public class LocalMedia implements Serializable {

    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
