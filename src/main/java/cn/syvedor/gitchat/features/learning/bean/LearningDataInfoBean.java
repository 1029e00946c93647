/*
 * Carries the learning-page payload: the current section with its previous and next neighbours,
 * the chapter and section lists, and the user's collected, subscribed, completion-rate and
 * discussion-count values, read through LearningStatusDataBean.getData().
 */
package cn.syvedor.gitchat.features.learning.bean;

import cn.syvedor.gitchat.features.courseDetails.bean.ChaptersBean;
import cn.syvedor.gitchat.features.courseDetails.bean.SectionsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LearningDataInfoBean implements Serializable{
    private SectionsBean section;
    /**
     * Stays null unless set; nothing in this class fills it in.
     */
    private SectionsBean pre_section;
    private SectionsBean next_section;
    /**
     * Getters return the stored list itself, so changes a caller makes to the returned list also
     * change this bean.
     */
    private List<ChaptersBean> chapters;
    /**
     * Declared as ArrayList rather than List, so setSections accepts only an ArrayList.
     */
    private ArrayList<SectionsBean> sections;
    /**
     * An int, unlike the boolean isSubscribed, so callers compare it against a number instead of
     * testing it directly.
     */
    private int isCollected;
    private int complatedRate;
    private boolean isSubscribed;
    private int discussCount;

    public SectionsBean getSection() {
        return section;
    }

    public void setSection(SectionsBean section) {
        this.section = section;
    }

    public SectionsBean getPre_section() {
        return pre_section;
    }

    public void setPre_section(SectionsBean pre_section) {
        this.pre_section = pre_section;
    }

    public SectionsBean getNext_section() {
        return next_section;
    }

    public void setNext_section(SectionsBean next_section) {
        this.next_section = next_section;
    }

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    public void setChapters(List<ChaptersBean> chapters) {
        this.chapters = chapters;
    }

    public ArrayList<SectionsBean> getSections() {
        return sections;
    }

    public void setSections(ArrayList<SectionsBean> sections) {
        this.sections = sections;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }


    public int getComplatedRate() {
        return complatedRate;
    }

    public void setComplatedRate(int complatedRate) {
        this.complatedRate = complatedRate;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    public boolean isIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    /**
     * Second accessor pair over the same isSubscribed field as isIsSubscribed/setIsSubscribed
     * above; both read and write the one value.
     */
    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

}
