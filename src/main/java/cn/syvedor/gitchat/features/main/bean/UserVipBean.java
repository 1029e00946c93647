package cn.syvedor.gitchat.features.main.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;

/**
 * Response wrapper for the user's current VIP state, merged into the saved login.
 */
public class UserVipBean extends BaseBean<UserVipBean.VipStatusBean> {

    public static class VipStatusBean extends BaseStatusBean {
        private VipInfoBean data;

        public VipInfoBean getData() {
            return data;
        }

        /**
         * A field the answer leaves out stays null and is not merged.
         */
        public static class VipInfoBean implements Serializable {
            private Boolean isVip;
            private String vipType;
            private String vipId;
            private String vipStartDate;
            private String vipEndDate;

            public Boolean isIsVip() {
                return isVip;
            }

            public String getVipType() {
                return vipType;
            }

            public String getVipId() {
                return vipId;
            }

            public String getVipStartDate() {
                return vipStartDate;
            }

            public String getVipEndDate() {
                return vipEndDate;
            }
        }
    }
}
