/*
 * Holds the topic list of a video course along with the current and next topic and a learning
 * rate, through public fields and getters and setters that read or write them directly.
 */
package cn.syvedor.gitchat.features.videoClass;

import java.io.Serializable;
import java.util.List;

/*
 **********************************************************************
 *@Description 视频课程详情 bean
 **********************************************************************
 */
public class VideoTopicsInfoBean implements Serializable{
    /**
     * currentTopic and nextTopic are separate references; nothing here matches them against the
     * topics list.
     */
    public Topic currentTopic  ;//当前章节
    public Topic nextTopic  ;//下一章节
    /**
     * The rate is stored as given, with no range check.
     */
    public int rate  ;//学习进度
    public List<Topic> topics;

    public Topic getCurrentTopic() {
        return currentTopic;
    }

    public Topic getNextTopic() {
        return nextTopic;
    }

    public int getRate() {
        return rate;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public void setCurrentTopic(Topic currentTopic) {
        this.currentTopic = currentTopic;
    }

    public void setNextTopic(Topic nextTopic) {
        this.nextTopic = nextTopic;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }
}
