package cn.syvedor.gitchat.features.videoClass;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

/**
 * Response wrapper for the lessons of one video column with the user's progress.
 */
public class VideoTopicsBean extends BaseBean<VideoTopicsBean.VideoTopicsStatusBean> {

    public static class VideoTopicsStatusBean extends BaseStatusBean {
        private VideoTopicsInfoBean data;

        public VideoTopicsInfoBean getData() {
            return data;
        }
    }
}
