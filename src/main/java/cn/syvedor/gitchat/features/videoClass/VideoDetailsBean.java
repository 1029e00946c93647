/*
 * Gives the typed response for one video column: BaseBean carries a VideoDetailsStatusBean, whose
 * data field holds the VideoDetailsInfoBean that getData returns.
 */
package cn.syvedor.gitchat.features.videoClass;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

/**
 * Response wrapper for the details of one video column.
 */
public class VideoDetailsBean extends BaseBean<VideoDetailsBean.VideoDetailsStatusBean> {

    public static class VideoDetailsStatusBean extends BaseStatusBean {
        /**
         * Set only by deserialisation, since the class has no setter.
         */
        private VideoDetailsInfoBean data;

        public VideoDetailsInfoBean getData() {
            return data;
        }
    }
}
