package cn.syvedor.gitchat.features.book.bean;

import java.io.Serializable;

/**
 * Serializable holder for one chapter entry, with plain getters and setters and no logic; a list
 * of these is the payload of BookChapterStatueBean.
 */
public class BookChapterItemBean implements Serializable {
    private String id;
    private String title;
    private int index;
    /**
     * Read and written by both isFreeRead/setFreeRead and isIsFreeRead/setIsFreeRead, so either
     * pair sees the same value.
     */
    private boolean isFreeRead;
    /**
     * Stored as a double, but setPercent takes an int, so only whole values reach it through the
     * setter; for example, setPercent(50) gives 50.0.
     */
    private double percent;
    private boolean have;
    /**
     * isCurrentTopic and readed are ints, not booleans, and are stored exactly as given.
     */
    private int isCurrentTopic;
    private int readed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isFreeRead() {
        return isFreeRead;
    }

    public void setFreeRead(boolean freeRead) {
        isFreeRead = freeRead;
    }

    public boolean isHave() {
        return have;
    }

    public void setHave(boolean have) {
        this.have = have;
    }

    public int getIsCurrentTopic() {
        return isCurrentTopic;
    }

    public void setIsCurrentTopic(int isCurrentTopic) {
        this.isCurrentTopic = isCurrentTopic;
    }

    public boolean isIsFreeRead() {
        return isFreeRead;
    }

    public void setIsFreeRead(boolean isFreeRead) {
        this.isFreeRead = isFreeRead;
    }


    public double getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getReaded() {
        return readed;
    }

    public void setReaded(int readed) {
        this.readed = readed;
    }
}
