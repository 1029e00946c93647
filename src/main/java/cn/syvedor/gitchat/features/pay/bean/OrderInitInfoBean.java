/*
 * Holds the fields a server answer carries for starting a WeChat payment. Gson fills them from
 * JSON, and they are read back only through the getters, since nothing here sets them.
 */
package cn.syvedor.gitchat.features.pay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * WeChat payment parameters of a new order, and the order number to query it by.
 */
public class OrderInitInfoBean implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * The JSON key is the Java keyword package, which cannot name a field, so this annotation maps
     * it onto packageX. Renaming the field keeps working only while the annotation stays.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;
    private String order_no;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    public String getOrder_no() {
        return order_no;
    }
}
