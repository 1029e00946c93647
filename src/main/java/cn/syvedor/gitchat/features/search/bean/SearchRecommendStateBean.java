package cn.syvedor.gitchat.features.search.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.util.List;

/**
 * Status part of the search recommendations; data holds the recommended words.
 */
public class SearchRecommendStateBean extends BaseStatusBean {
    private List<RecommendItemBean> data;

    public List<RecommendItemBean> getData() {
        return data;
    }
}
