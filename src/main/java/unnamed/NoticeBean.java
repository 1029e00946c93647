/*
 * Mutable holder for a notice: an int type plus image, target and link strings, with plain getters
 * and setters and no validation.
 */
package unnamed;

public class NoticeBean {

    private int noticeType;
    private String imgUrl;
    private String targetId;
    private String url;

    public String getImgUrl() {
        return imgUrl;
    }


    public int getNoticeType() {
        return noticeType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getUrl() {
        return url;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The printed label reads TypeBean rather than the class name; each string is wrapped in
        // single quotes, and a null field prints as null inside them.
        return "TypeBean{" +
                "noticeType=" + noticeType +
                ", imgUrl='" + imgUrl + '\'' +
                ", targetId='" + targetId + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
