/*
 * Stores one course's details: prices, images, author, sale and subscription values, progress
 * counters, tags, chapters and sections. Every member is a plain getter or setter except
 * getTagString, which joins the tag names into one string. No setter validates or copies its
 * input, and every list getter returns the stored list itself. The class implements Serializable,
 * so any non-null author, tag, chapter or section object it holds must also be serializable, or
 * Java serialization fails.
 */
package cn.syvedor.gitchat.features.courseDetails.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CoursesInfoBean implements Serializable {

    private String id;
    /**
     * price, linePrice and offsalePrice are Strings, so any arithmetic needs a parse by the
     * caller, and that parse fails on text that is not a number.
     */
    private String price;
    private String title;
    private String classLength;
    private int sellCount;
    private String linePrice;
    private String coverImage;
    private String listImage;
    private String offsalePrice;
    /**
     * isOffSale, isSubscribed and isCollected are ints while isFree and onSale are Strings, so
     * each comparison must match the field's type.
     */
    private int isOffSale;
    /**
     * The start, end and creation times stay as unparsed Strings; nothing here orders or checks
     * them.
     */
    private String offsaleStart;
    private String offsaleEnd;
    private String isFree;
    private String authorId;
    private String description;
    private String detailImage;
    private int preSale;
    /**
     * Same int form as CouresListNewAdapter.subscribed, where a value of 1 hides the free badges.
     */
    private int isSubscribed;
    /**
     * An int with no range check here; any value passes through unchanged.
     */
    private int completeRate;
    private AuthorInfoBean author;
    /**
     * The total and updated section counts are separate values; nothing keeps the updated count at
     * or below the total.
     */
    private int totalSectionLength;
    private int updatedSectionLength;
    /**
     * currentSection and current_section_id are set separately, and nothing ties one to the other.
     */
    private String currentSection;
    private int status;
    private String onSale;
    private String createdAt;
    private String shareDesc;
    private String courseType;
    private String columnId;
    private String columnAuthorId;
    private String current_section_id;


    private String content;
    private String authorUrl;
    private int freeChapterCount;
    private int discussCount;
    private int courseLevel;
    private int isCollected;
    private int totalLearnTime;
    private int mainIndex;
    private int taskStatus;
    private String courseId;
    /**
     * tags is a List while chapters, sections and processList are ArrayLists; sections and
     * processList hold the same SectionsBean type.
     */
    private List<TagsBean> tags;
    private ArrayList<ChaptersBean> chapters;
    private ArrayList<SectionsBean> sections;
    private ArrayList<SectionsBean> processList;

    /**
     * May be null when the author was never set.
     */
    public AuthorInfoBean getAuthor() {
        return author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    /**
     * Returns the stored list itself, which is null if never set, so callers share it and can
     * change it.
     */
    public ArrayList<ChaptersBean> getChapters() {
        return chapters;
    }

    public String getClassLength() {
        return classLength;
    }

    public String getColumnAuthorId() {
        return columnAuthorId;
    }

    public String getColumnId() {
        return columnId;
    }

    public int getCompleteRate() {
        return completeRate;
    }

    public String getContent() {
        return content;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getCourseLevel() {
        return courseLevel;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCurrentSection() {
        return currentSection;
    }

    public String getCurrent_section_id() {
        return current_section_id;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailImage() {
        return detailImage;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public int getFreeChapterCount() {
        return freeChapterCount;
    }

    public String getId() {
        return id;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public String getIsFree() {
        return isFree;
    }

    public int getIsOffSale() {
        return isOffSale;
    }

    public int getIsSubscribed() {
        return isSubscribed;
    }

    public String getLinePrice() {
        return linePrice;
    }

    public String getListImage() {
        return listImage;
    }

    public int getMainIndex() {
        return mainIndex;
    }

    public String getOffsaleEnd() {
        return offsaleEnd;
    }

    public String getOffsalePrice() {
        return offsalePrice;
    }

    public String getOffsaleStart() {
        return offsaleStart;
    }

    public String getOnSale() {
        return onSale;
    }

    public int getPreSale() {
        return preSale;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns the stored list itself, so a change made by one caller shows up for every other
     * reader.
     */
    public ArrayList<SectionsBean> getProcessList() {
        return processList;
    }

    public ArrayList<SectionsBean> getSections() {
        return sections;
    }

    public int getSellCount() {
        return sellCount;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Joins the tag names with "|" and leaves no trailing separator: names A, B and C give
     * "A|B|C", one tag gives "A", and an empty list gives "". A null tags list throws at the first
     * size call and the catch swallows it, so the result is "". A null element stops the loop the
     * same way and returns only the names already joined. A null name appears as the text null.
     */
    public String getTagString() {
        StringBuffer tagString = new StringBuffer();
        try {
            for (int i = 0; i < tags.size(); i++) {
                // The last index gets no separator, so two tags X and Y yield "X|Y".
                if (i == tags.size() - 1) {
                    tagString.append(tags.get(i).getName());
                } else {
                    tagString.append(tags.get(i).getName() + "|");
                }
            }
        } catch (Exception e) {
        }
        // Never null; at worst this is the empty string.
        return tagString.toString();
    }

    /**
     * Returns the stored list itself, which may be null; getTagString gives a string that is never
     * null instead.
     */
    public List<TagsBean> getTags() {
        return tags;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalLearnTime() {
        return totalLearnTime;
    }

    public int getTotalSectionLength() {
        return totalSectionLength;
    }

    public int getUpdatedSectionLength() {
        return updatedSectionLength;
    }

    public void setAuthor(AuthorInfoBean author) {
        this.author = author;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public void setChapters(ArrayList<ChaptersBean> chapters) {
        this.chapters = chapters;
    }

    public void setClassLength(String classLength) {
        this.classLength = classLength;
    }

    public void setColumnAuthorId(String columnAuthorId) {
        this.columnAuthorId = columnAuthorId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setCompleteRate(int completeRate) {
        this.completeRate = completeRate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseLevel(int courseLevel) {
        this.courseLevel = courseLevel;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentSection(String currentSection) {
        this.currentSection = currentSection;
    }

    public void setCurrent_section_id(String current_section_id) {
        this.current_section_id = current_section_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailImage(String detailImage) {
        this.detailImage = detailImage;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    public void setFreeChapterCount(int freeChapterCount) {
        this.freeChapterCount = freeChapterCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public void setIsOffSale(int isOffSale) {
        this.isOffSale = isOffSale;
    }

    public void setIsSubscribed(int isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setLinePrice(String linePrice) {
        this.linePrice = linePrice;
    }

    public void setListImage(String listImage) {
        this.listImage = listImage;
    }

    public void setMainIndex(int mainIndex) {
        this.mainIndex = mainIndex;
    }

    public void setOffsaleEnd(String offsaleEnd) {
        this.offsaleEnd = offsaleEnd;
    }

    public void setOffsalePrice(String offsalePrice) {
        this.offsalePrice = offsalePrice;
    }

    public void setOffsaleStart(String offsaleStart) {
        this.offsaleStart = offsaleStart;
    }

    public void setOnSale(String onSale) {
        this.onSale = onSale;
    }

    public void setPreSale(int preSale) {
        this.preSale = preSale;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProcessList(ArrayList<SectionsBean> processList) {
        this.processList = processList;
    }

    public void setSections(ArrayList<SectionsBean> sections) {
        this.sections = sections;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Keeps the caller's list, so later changes to it show up in the next getTagString call.
     */
    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalLearnTime(int totalLearnTime) {
        this.totalLearnTime = totalLearnTime;
    }

    public void setTotalSectionLength(int totalSectionLength) {
        this.totalSectionLength = totalSectionLength;
    }

    public void setUpdatedSectionLength(int updatedSectionLength) {
        this.updatedSectionLength = updatedSectionLength;
    }

}
