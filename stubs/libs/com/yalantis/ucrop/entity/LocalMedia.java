// Stand-in for the LocalMedia entity bundled with PictureSelector 1.x (not served by the registry).
package com.yalantis.ucrop.entity;

import java.io.Serializable;

/** One picked picture: the compressed file, when the picker compressed it. */
public class LocalMedia implements Serializable {

    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
