package cn.syvedor.gitchat.features.findfragment.bean;

import cn.syvedor.gitchat.bean.BaseBean;

/**
 * Package: cn.syvedor.gitchat.features.findfragment.bean
 */

public class DiurnalBean extends BaseBean<DiurnalStatusBean> {


}
