/*
 * Response wrapper for the banner list, typed by its status bean.
 */
package cn.syvedor.gitchat.features.findfragment.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class BannerBean extends BaseBean<BannerStatusBean>{
}
