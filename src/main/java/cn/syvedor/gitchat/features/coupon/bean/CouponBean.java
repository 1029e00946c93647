package cn.syvedor.gitchat.features.coupon.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the user's coupons, or those valid for one product.
 */
public class CouponBean extends BaseBean<CouponBean.CouponStatuseBean> {

    public static class CouponStatuseBean extends BaseStatusBean {
        private List<CouponItemBean> data;

        public List<CouponItemBean> getData() {
            return data;
        }

        public static class CouponItemBean implements Serializable {
            private String key;
            private String name;
            /**
             * 1 = an amount off (value), 3 = a discount rate (discount).
             */
            private int type;
            private double value;
            private double discount;
            /**
             * 0 usable, 1 used, 2 expired, -1 not usable. A bean made with new (the picker's
             * "no coupon" answer) keeps -1, which the pay screens read as no coupon.
             */
            private int status = -1;
            private String endDate;
            private String useDesc;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public double getValue() {
                return value;
            }

            public double getDiscount() {
                return discount;
            }

            public int getStatus() {
                return status;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getUseDesc() {
                return useDesc;
            }
        }
    }
}
