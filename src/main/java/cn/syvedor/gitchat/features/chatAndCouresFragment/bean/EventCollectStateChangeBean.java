/*
 * Plain mutable holder for a string id and three int values; the constructor sets all four at
 * once, each field has a getter and setter, and nothing checks range or null.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.bean;

public class EventCollectStateChangeBean {
    private String id;
    private int isMark;
    private int bigPosition;
    private int smallPosition;

    @Override
    public String toString() {
        return "EventCollectStateChangeBean{" +
                "id='" + id + '\'' +
                ", isMark=" + isMark +
                ", bigPosition=" + bigPosition +
                ", smallPosition=" + smallPosition +
                '}';
    }

    /**
     * Stores the arguments exactly as given, without copying or validation.
     */
    public EventCollectStateChangeBean(String id, int isMark, int bigPosition, int smallPosition) {
        this.id = id;
        this.isMark = isMark;
        this.bigPosition = bigPosition;
        this.smallPosition = smallPosition;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsMark() {
        return isMark;
    }

    public void setIsMark(int isMark) {
        this.isMark = isMark;
    }

    public int getBigPosition() {
        return bigPosition;
    }

    public void setBigPosition(int bigPosition) {
        this.bigPosition = bigPosition;
    }

    public int getSmallPosition() {
        return smallPosition;
    }

    public void setSmallPosition(int smallPosition) {
        this.smallPosition = smallPosition;
    }
}
