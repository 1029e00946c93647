package cn.syvedor.gitchat.features.splashAndGuide.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;

/**
 * Response wrapper for the version check: whether an update is needed or forced, and where to get it.
 */
public class VersionBean extends BaseBean<VersionBean.VersionStatusBean> {

    public static class VersionStatusBean extends BaseStatusBean {
        private VersionInfoBean data;

        public VersionInfoBean getData() {
            return data;
        }
    }

    public static class VersionInfoBean implements Serializable {
        private boolean isNeedUpdate;
        private boolean isForceUpdate;
        private String updateMesage;
        private String version;
        /**
         * Download address of the new version.
         */
        private String android;

        public boolean isNeedUpdate() {
            return isNeedUpdate;
        }

        public boolean isForceUpdate() {
            return isForceUpdate;
        }

        public String getUpdateMesage() {
            return updateMesage;
        }

        public String getVersion() {
            return version;
        }

        public String getAndroid() {
            return android;
        }
    }
}
