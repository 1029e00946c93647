/*
 * Wraps the answer that carries an upload token for the image store, reached through
 * getData().getToken().
 */
package cn.syvedor.gitchat.features.mydata.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;

/**
 * Response wrapper for the upload token of the image store.
 */
public class QiniuBackBean extends BaseBean<QiniuBackBean.QiniuStatusBean> {

    public static class QiniuStatusBean extends BaseStatusBean {
        private QiniuInfoBean data;

        public QiniuInfoBean getData() {
            return data;
        }
    }

    public static class QiniuInfoBean implements Serializable {
        /**
         * Stays null when the answer has no token, so the upload must check it first.
         */
        private String token;

        public String getToken() {
            return token;
        }
    }
}
