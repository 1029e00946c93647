// Stand-in for PictureSelector 1.x FunctionConfig (not served by the registry).
package com.luck.picture.lib.model;

/**
 * What the picture picker does. This picker hands the choice to the system's picker, so only
 * the number of pictures and the compression settings change its result; the look settings are
 * the system picker's own.
 */
public class FunctionConfig {

    private int maxSelectNum = 9;
    private boolean compress;
    private boolean enablePixelCompress = true;
    private boolean enableQualityCompress = true;

    public void setType(int type) {
    }

    public void setShowCamera(boolean showCamera) {
    }

    public void setSelectMode(int selectMode) {
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setImageSpanCount(int imageSpanCount) {
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setEnablePixelCompress(boolean enablePixelCompress) {
        this.enablePixelCompress = enablePixelCompress;
    }

    public void setEnableQualityCompress(boolean enableQualityCompress) {
        this.enableQualityCompress = enableQualityCompress;
    }

    public void setCompressFlag(int compressFlag) {
    }

    public void setEnablePreview(boolean enablePreview) {
    }

    public void setEnableCrop(boolean enableCrop) {
    }

    public void setThemeStyle(int themeStyle) {
    }

    public void setCheckedBoxDrawable(int checkedBoxDrawable) {
    }

    int getMaxSelectNum() {
        return maxSelectNum;
    }

    boolean isCompress() {
        return compress;
    }

    boolean isEnablePixelCompress() {
        return enablePixelCompress;
    }

    boolean isEnableQualityCompress() {
        return enableQualityCompress;
    }
}
