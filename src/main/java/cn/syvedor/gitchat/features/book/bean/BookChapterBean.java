package cn.syvedor.gitchat.features.book.bean;

import cn.syvedor.gitchat.bean.BaseBean;

/**
 * 功能: 图书章节
 */
public class BookChapterBean extends BaseBean<BookChapterStatueBean> {
}
