/*
 * Models the membership status payload. BaseBean is parameterised with MyVipStatusBean, whose data
 * field holds a MyVipInfoBean with the discount eligibility, the current membership, and lists of
 * expired and unexpired periods, each described by a VipDateBean. The types only hold values
 * through getters and setters. The info and period classes implement Serializable, so they can go
 * into a Bundle or Intent along with their String, ArrayList and nested bean fields.
 */
package cn.syvedor.gitchat.features.vip.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyVipBean extends BaseBean<MyVipBean.MyVipStatusBean> {

    /**
     * Status wrapper whose only added field is data; getData returns null while data is unset.
     */
    public static class MyVipStatusBean extends BaseStatusBean {
        private MyVipInfoBean data;

        public MyVipInfoBean getData() {
            return data;
        }

        public void setData(MyVipInfoBean data) {
            this.data = data;
        }

        public static class MyVipInfoBean implements Serializable {
            /**
             * canDiscount, discountPeriod and discountType are primitives, so an unset value reads
             * as false or 0 rather than null.
             */
            private boolean canDiscount;
            private int discountPeriod;
            private VipDateBean currentVip;
            private String renewalDiscountLine;
            private int discountType;
            /**
             * Both lists are stored and returned by reference, with no null check, so a null list
             * comes back to callers as null.
             */
            private ArrayList<VipDateBean> expired;
            private ArrayList<VipDateBean> unexpired;

            /**
             * This is the only constructor and there is no no-argument one, so every new
             * MyVipInfoBean passes all seven values in this exact order.
             */
            public MyVipInfoBean(boolean canDiscount, int discountPeriod, VipDateBean currentVip, String renewalDiscountLine, int discountType, ArrayList<VipDateBean> expired, ArrayList<VipDateBean> unexpired) {
                this.canDiscount = canDiscount;
                this.discountPeriod = discountPeriod;
                this.currentVip = currentVip;
                this.renewalDiscountLine = renewalDiscountLine;
                this.discountType = discountType;
                this.expired = expired;
                this.unexpired = unexpired;
            }

            public VipDateBean getCurrentVip() {
                return currentVip;
            }

            public int getDiscountPeriod() {
                return discountPeriod;
            }

            public int getDiscountType() {
                return discountType;
            }

            public ArrayList<VipDateBean> getExpired() {
                return expired;
            }

            public String getRenewalDiscountLine() {
                return renewalDiscountLine;
            }

            public ArrayList<VipDateBean> getUnexpired() {
                return unexpired;
            }

            public boolean isCanDiscount() {
                return canDiscount;
            }

            public void setCanDiscount(boolean canDiscount) {
                this.canDiscount = canDiscount;
            }

            public void setCurrentVip(VipDateBean currentVip) {
                this.currentVip = currentVip;
            }

            public void setDiscountPeriod(int discountPeriod) {
                this.discountPeriod = discountPeriod;
            }

            public void setDiscountType(int discountType) {
                this.discountType = discountType;
            }

            public void setExpired(ArrayList<VipDateBean> expired) {
                this.expired = expired;
            }

            public void setRenewalDiscountLine(String renewalDiscountLine) {
                this.renewalDiscountLine = renewalDiscountLine;
            }

            public void setUnexpired(ArrayList<VipDateBean> unexpired) {
                this.unexpired = unexpired;
            }

            /**
             * One membership period. Its dates stay the strings received, with no parsing and no
             * check that startDate precedes endDate.
             */
            public static class VipDateBean implements Serializable {
                private String endDate;
                /**
                 * This is a boxed Boolean, so it can be null. Unboxing getOver() into a boolean
                 * then throws NullPointerException. Its accessors are getOver and setOver, not
                 * isOver.
                 */
                private Boolean isOver;
                private String startDate;
                private String vipId;
                private String vipType;

                public String getEndDate() {
                    return endDate;
                }

                public Boolean getOver() {
                    return isOver;
                }

                public String getStartDate() {
                    return startDate;
                }

                public String getVipId() {
                    return vipId;
                }

                public String getVipType() {
                    return vipType;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public void setOver(Boolean over) {
                    isOver = over;
                }

                public void setStartDate(String startDate) {
                    this.startDate = startDate;
                }

                public void setVipId(String vipId) {
                    this.vipId = vipId;
                }

                public void setVipType(String vipType) {
                    this.vipType = vipType;
                }
            }
        }
    }

}
