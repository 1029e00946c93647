/*
 * Holds the payload of the config response: five boolean feature flags wrapped in BaseBean.
 * SplashActivity stores the whole bean through setConfig once the response passes its error check.
 * Each flag has a plain getter and setter and is Java false until it is set.
 */
package cn.syvedor.gitchat.features.splashAndGuide.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

public class ConfigBean extends BaseBean<ConfigBean.DataBean> {


    /**
     * The nested data type extends BaseStatusBean, so it also carries that base type's members
     * alongside the five flags.
     */
    public static class DataBean extends BaseStatusBean {

        /**
         * As primitive booleans, none of these flags can be null.
         */
        private boolean showIncome;
        private boolean showVip;
        private boolean vipDeal;
        private boolean mustLogin;
        private boolean upNewColumn;

        public boolean isMustLogin() {
            return mustLogin;
        }

        public void setMustLogin(boolean mustLogin) {
            this.mustLogin = mustLogin;
        }

        public boolean isShowIncome() {
            return showIncome;
        }

        public void setShowIncome(boolean showIncome) {
            this.showIncome = showIncome;
        }

        public boolean isShowVip() {
            return showVip;
        }

        public void setShowVip(boolean showVip) {
            this.showVip = showVip;
        }

        public boolean isVipDeal() {
            return vipDeal;
        }

        public void setVipDeal(boolean vipDeal) {
            this.vipDeal = vipDeal;
        }

        public boolean isUpNewColumn() {
            return upNewColumn;
        }

        public void setUpNewColumn(boolean upNewColumn) {
            this.upNewColumn = upNewColumn;
        }
    }
}
