package cn.syvedor.gitchat.features.book.bean;

import cn.syvedor.gitchat.bean.BaseBean;

/**
 * 功能: 图书资料
 */
public class BookDataBean extends BaseBean<BookDataStatueBean> {

}
