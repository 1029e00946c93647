/*
 * Binds BaseBean to BookNacigatStatueBean and adds no members.
 */
package cn.syvedor.gitchat.features.book.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class BookNavigationBean extends BaseBean<BookNacigatStatueBean> {

}
