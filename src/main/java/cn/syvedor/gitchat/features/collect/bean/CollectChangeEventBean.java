/*
 * Holds one public integer mark flag, readable and writable directly or through its accessors.
 */
package cn.syvedor.gitchat.features.collect.bean;

public class CollectChangeEventBean {

    public int isMark;

    public void setIsMark(int isMark) {
        this.isMark = isMark;
    }

    public int getIsMark() {
        return isMark;
    }
}
