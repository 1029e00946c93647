/*
 * Lets a view receive its presenter of type T through setPresenter.
 */
package cn.syvedor.gitchat.base

interface BaseView<T> {
    fun setPresenter(presenter: T)
}
