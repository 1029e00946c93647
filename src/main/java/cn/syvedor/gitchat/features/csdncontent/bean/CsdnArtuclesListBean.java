/*
 * Response wrapper for the article list, typed by its status bean.
 */
package cn.syvedor.gitchat.features.csdncontent.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class CsdnArtuclesListBean extends BaseBean<CsdnArtuclesListStatusBean>{
}
