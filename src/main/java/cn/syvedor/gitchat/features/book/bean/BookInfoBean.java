package cn.syvedor.gitchat.features.book.bean;

import cn.syvedor.gitchat.bean.BaseBean;

import java.io.Serializable;

/**
 * 功能: 图书信息
 */
public class BookInfoBean extends BaseBean<BookInfoStatueBean> implements Serializable {

}
