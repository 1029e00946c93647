/*
 * Response model whose BaseBean is typed with SearchRecommendStateBean, adding nothing else.
 */
package cn.syvedor.gitchat.features.search.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class SearchRecommendBean extends BaseBean<SearchRecommendStateBean> {
}
