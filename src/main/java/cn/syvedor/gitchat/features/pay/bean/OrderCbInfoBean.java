package cn.syvedor.gitchat.features.pay.bean;

import java.io.Serializable;

/**
 * What a paid order bought: productType 0 column, 1 chat, 2 book, 3 VIP, and the product's id.
 */
public class OrderCbInfoBean implements Serializable {
    private int productType;
    private String productId;

    public int getProductType() {
        return productType;
    }

    public String getProductId() {
        return productId;
    }
}
