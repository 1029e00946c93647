/*
 * Models the VIP page response as nested types: VipInfoBean wraps VipInfoSBean, whose data is a
 * VipInfo. VipInfo inherits the products list from VipProductBean, where each VipProductsBean
 * extends VipProduct, so it carries the productId along with its prices and flags. VipInfo adds a
 * banner and a second product list typed by VipData. VipData holds those two lighter item types,
 * with their own banner fields and a single discount flag. Every type exposes its fields only
 * through getters, so values come solely from deserialised data, and the Serializable types can be
 * stored or passed as whole objects.
 */
package cn.syvedor.gitchat.features.vip;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the VIP page: the VIP products on sale (HIGH_YEAR, CHAT_YEAR).
 */
public class VipInfoBean extends BaseBean<VipInfoBean.VipInfoSBean> {

    public static class VipInfoSBean extends BaseStatusBean {
        /**
         * Holds both product lists and the page banner, described on VipInfo.
         */
        private VipInfo data;

        public VipInfo getData() {
            return data;
        }

        /**
         * The products as the two VIP tabs read them.
         */
        public static class VipProductBean implements Serializable {
            /**
             * Each element is a full VipProductsBean, so a tab reading this list gets the product
             * id and every price variant.
             */
            private List<VipProductsBean> products;

            public List<VipProductsBean> getProducts() {
                return products;
            }

            /**
             * What an order for a product needs.
             */
            public static class VipProduct implements Serializable {
                /**
                 * Inherited by VipProductsBean, so every entry of products carries the id an order
                 * needs.
                 */
                private String productId;

                public String getProductId() {
                    return productId;
                }
            }

            /**
             * A product with its prices: orinPrice the list price, prolongPrice when renewing
             * (prolong), promotionPrice during a promotion, discountPrice for a discount.
             */
            public static class VipProductsBean extends VipProduct {
                /**
                 * Names which VIP product this is, as a plain string such as the HIGH_YEAR and
                 * CHAT_YEAR of the class comment.
                 */
                private String productType;
                /**
                 * The getters only return stored values and choose nothing, so deciding which of
                 * these prices to show falls to the code reading prolong and promotion.
                 */
                private float price;
                private float orinPrice;
                private float discountPrice;
                private float prolongPrice;
                private float promotionPrice;
                /**
                 * Flags telling whether prolongPrice or promotionPrice applies; nothing here stops
                 * both from being true at once.
                 */
                private boolean prolong;
                private boolean promotion;
                /**
                 * Together with bannerImage and bannerUrl, this forms a per-product banner kept
                 * apart from VipInfo's BannerBean.
                 */
                private boolean showBanner;
                private String bannerImage;
                private String bannerUrl;

                public String getProductType() {
                    return productType;
                }

                public float getPrice() {
                    return price;
                }

                public float getOrinPrice() {
                    return orinPrice;
                }

                public float getDiscountPrice() {
                    return discountPrice;
                }

                public float getProlongPrice() {
                    return prolongPrice;
                }

                public float getPromotionPrice() {
                    return promotionPrice;
                }

                public boolean isProlong() {
                    return prolong;
                }

                public boolean isPromotion() {
                    return promotion;
                }

                /**
                 * Both getShowBanner and isShowBanner return the same showBanner field, so either
                 * naming convention reads one value.
                 */
                public boolean getShowBanner() {
                    return showBanner;
                }

                public boolean isShowBanner() {
                    return showBanner;
                }

                public String getBannerImage() {
                    return bannerImage;
                }

                public String getBannerUrl() {
                    return bannerUrl;
                }
            }
        }

        /**
         * Payload of the VIP page: the products, and the banner with the per-product list
         * (vipProducts) that the one-page VIP adapter reads.
         */
        public static class VipInfo extends VipProductBean {
            /**
             * The page-level banner, typed by VipData and distinct from the banner fields each
             * product carries.
             */
            private VipData.BannerBean banner;
            /**
             * A second product list with the lighter VipData item type, held beside the inherited
             * products list; nothing links the two lists.
             */
            private List<VipData.VipProductsBean> vipProducts;

            public VipData.BannerBean getBanner() {
                return banner;
            }

            public List<VipData.VipProductsBean> getVipProducts() {
                return vipProducts;
            }
        }

        /**
         * Item types of the one-page VIP adapter.
         */
        public static class VipData implements Serializable {

            /**
             * The page banner as the one-page adapter reads it: a show flag, an image URL and a
             * link URL.
             */
            public static class BannerBean implements Serializable {
                private boolean showBanner;
                private String imageUrl;
                private String linkUrl;

                public boolean isShowBanner() {
                    return showBanner;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }
            }

            public static class VipProductsBean implements Serializable {
                private String productType;
                private float price;
                private float discountPrice;
                /**
                 * A single flag marking when discountPrice applies, used here in place of the
                 * prolong and promotion flags of the fuller product bean.
                 */
                private boolean discount;

                public String getProductType() {
                    return productType;
                }

                public float getPrice() {
                    return price;
                }

                public float getDiscountPrice() {
                    return discountPrice;
                }

                public boolean isDiscount() {
                    return discount;
                }
            }
        }
    }
}
