/*
 * Holds one chapter of a video course: column and chapter ids, title, duration, favourite count,
 * play progress, status and flags such as free preview, already studied and current chapter.
 * Fields are public and also reachable through getters and setters that only read or write them,
 * with no checks and no derived values. Implementing Serializable lets an instance be written out
 * whole.
 */
package cn.syvedor.gitchat.features.videoClass;

import java.io.Serializable;

/*
 **********************************************************************
 *@Description 视频章节
 **********************************************************************
 */
public class Topic implements Serializable{
    /**
     * Public fields let code bypass the setters. No serialVersionUID is declared, so Java derives
     * one from the class shape, and adding or removing fields makes previously serialized
     * instances unreadable.
     */
    public String columnId ;//专栏的ID
    /**
     * Duration is kept as a string; nothing here parses it.
     */
    public String duration  ;//视频时长
    public int favNum  ;//收藏数
    public String id  ;//文章的ID
    public int index  ;//章节的索引号
    /**
     * Progress is stored as given; no range is enforced.
     */
    public int percent  ;//播放进度
    public int status  ;//话题的状态
    public String title  ;//话题的标题
    public boolean isCompleted  ;//是否完结
    public boolean isFreeRead  ;//是否有试读
    public boolean isReaded  ;//是否已经学习
    public boolean isCurrent  ;//是否为当前章节
    public int resId;//资源ID
    public String getColumnId() {
        return columnId;
    }

    public String getDuration() {
        return duration;
    }

    public int getFavNum() {
        return favNum;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getPercent() {
        return percent;
    }

    public int getResId() {
        return resId;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public boolean isFreeRead() {
        return isFreeRead;
    }

    public boolean isReaded() {
        return isReaded;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    /**
     * Boolean setters drop the is prefix of their fields, so setCompleted writes isCompleted and
     * isCompleted() reads it back.
     */
    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFavNum(int favNum) {
        this.favNum = favNum;
    }

    public void setFreeRead(boolean freeRead) {
        isFreeRead = freeRead;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setReaded(boolean readed) {
        isReaded = readed;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
