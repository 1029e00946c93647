/*
 * Describes one entry of the notice list as plain data. The top level holds the notice kind,
 * times, an author flag, the sponsor, and the ids and titles of a chat or collection, while nested
 * beans carry the sponsor, the reply, the comment acted on and the chat. Everything is read-only
 * except isliked on the two comment beans, which has a setter so a like can be recorded on the
 * bean in place. All nested types are Serializable, so the whole notice serializes as one object.
 */
package cn.syvedor.gitchat.features.courseMessage.bean;

import cn.syvedor.gitchat.features.learning.bean.ReplyToUserBean;

import java.io.Serializable;

/**
 * One notice: who (sponsor) did what (noticeType) to which comment (originDiscuss), with the new
 * comment (newDiscuss) when it is a reply, or to which chat (activity) or collection.
 */
public class NoticeRreplyInfoBean implements Serializable {
    private int noticeType;
    private String createdAt;
    private String createdAtCN;
    /**
     * isAuthor is an int flag, not a boolean, and reads 0 when absent; SponsorBean keeps its own
     * copy for the sponsor.
     */
    private int isAuthor;
    private SponsorBean sponsor;
    private String sponsorCustomerUrl;
    private NewDiscussBean newDiscuss;
    private OriginDiscussBean originDiscuss;
    /**
     * The chat appears twice, as the activity bean and as the flat activityId and activityTitle
     * fields; these are separate fields, so either may be null while the other is set.
     */
    private ActivityBean activity;
    private String activityId;
    private String activityTitle;
    private String collectId;
    private String collectTitle;

    public int getNoticeType() {
        return noticeType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedAtCN() {
        return createdAtCN;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public SponsorBean getSponsor() {
        return sponsor;
    }

    public String getSponsorCustomerUrl() {
        return sponsorCustomerUrl;
    }

    public NewDiscussBean getNewDiscuss() {
        return newDiscuss;
    }

    public OriginDiscussBean getOriginDiscuss() {
        return originDiscuss;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getCollectId() {
        return collectId;
    }

    public String getCollectTitle() {
        return collectTitle;
    }

    /**
     * Who triggered the notice; its isAuthor uses the same int form as the outer flag and defaults
     * to 0.
     */
    public static class SponsorBean implements Serializable {
        private String userId;
        private String nickName;
        private String userAvatar;
        private int isAuthor;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public int getIsAuthor() {
            return isAuthor;
        }
    }

    public static class ActivityBean implements Serializable {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * The comment that was written (the reply).
     */
    public static class NewDiscussBean implements Serializable {
        private String discussId;
        private String content;
        private String activityId;
        private String activityTitle;
        private String courseId;
        private String sectionId;
        private int isTop;
        private String topTarget;
        private int type;
        /**
         * isliked is an int like the other flags; setIsliked lets a caller store a new value after
         * a like without building a new notice.
         */
        private int isliked;
        private ReplyToUserBean replyToUser;

        public String getDiscussId() {
            return discussId;
        }

        public String getContent() {
            return content;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getSectionId() {
            return sectionId;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getTopTarget() {
            return topTarget;
        }

        public int getType() {
            return type;
        }

        public int getIsliked() {
            return isliked;
        }

        public ReplyToUserBean getReplyToUser() {
            return replyToUser;
        }

        /**
         * Changes this bean only; the origin comment keeps its own isliked, so a caller updating a
         * like must pick the matching bean.
         */
        public void setIsliked(int isliked) {
            this.isliked = isliked;
        }
    }

    /**
     * The comment that was replied to or liked.
     */
    public static class OriginDiscussBean implements Serializable {
        private String discussId;
        private String content;
        private String activityId;
        private String activityTitle;
        private String courseId;
        private String sectionId;
        /**
         * Unlike NewDiscussBean, this bean also carries the course and section titles, so text
         * naming where the comment sits must come from the origin comment.
         */
        private String courseTitle;
        private String sectionTitle;
        private int isTop;
        private String topTarget;
        private int type;
        private int isliked;
        private ReplyToUserBean replyToUser;

        public String getDiscussId() {
            return discussId;
        }

        public String getContent() {
            return content;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getSectionId() {
            return sectionId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public String getSectionTitle() {
            return sectionTitle;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getTopTarget() {
            return topTarget;
        }

        public int getType() {
            return type;
        }

        public int getIsliked() {
            return isliked;
        }

        public ReplyToUserBean getReplyToUser() {
            return replyToUser;
        }

        /**
         * Writes through to this bean, so anything holding the same notice sees the new like
         * state.
         */
        public void setIsliked(int isliked) {
            this.isliked = isliked;
        }
    }
}
