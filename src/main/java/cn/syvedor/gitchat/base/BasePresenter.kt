/*
 * Declares a single start() for presenters to implement.
 */
package cn.syvedor.gitchat.base

interface BasePresenter {
    fun start()
}
