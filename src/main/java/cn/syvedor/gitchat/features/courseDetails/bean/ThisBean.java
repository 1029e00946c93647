/*
 * Holds one entry of a course's section list as plain mutable fields, each with a getter and
 * setter. Nothing is computed or checked, so every flag is a raw int and the titles may be null.
 * The constructor fills every field at once, and the setters change single values in place.
 */
package cn.syvedor.gitchat.features.courseDetails.bean;

//章节目录第二级的数据构造
public class ThisBean {


    String bigTitle;
    String title;
    int isComplated;
    int isCurrentSection;
    int isFreeRead;

    //是否是结
    public int getIsJie() {
        return isJie;
    }

    public void setIsJie(int isJie) {
        this.isJie = isJie;
    }

    int isJie;
    int jieID;

    public int getKeID() {
        return keID;
    }

    public void setKeID(int keID) {
        this.keID = keID;
    }

    int keID;

    public int getJieID() {
        return jieID;
    }

    public void setJieID(int jieID) {
        this.jieID = jieID;
    }

    public int getIsFreeRead() {
        return isFreeRead;
    }

    public void setIsFreeRead(int isFreeRead) {
        this.isFreeRead = isFreeRead;
    }

    /**
     * Argument order differs from field order: isJie comes before isFreeRead, and keID before
     * jieID. For example, new ThisBean(b, t, 0, 1, 1, 0, 5, 9) gives isJie 1, isFreeRead 0, keID 5
     * and jieID 9.
     */
    public ThisBean(String bigTitle, String title, int isComplated, int isCurrentSection, int isJie, int isFreeRead, int keID, int jieID) {
        super();
        this.bigTitle = bigTitle;
        this.title = title;
        this.isComplated = isComplated;
        this.isCurrentSection = isCurrentSection;
        this.isFreeRead = isFreeRead;
        this.isJie = isJie;
        this.jieID = jieID;
        this.keID = keID;
    }

    public String getBigTitle() {
        return bigTitle;
    }

    public void setBigTitle(String bigTitle) {
        this.bigTitle = bigTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsComplated() {
        return isComplated;
    }

    public void setIsComplated(int isComplated) {
        this.isComplated = isComplated;
    }

    public int getIsCurrentSection() {
        return isCurrentSection;
    }

    public void setIsCurrentSection(int isCurrentSection) {
        this.isCurrentSection = isCurrentSection;
    }

}
