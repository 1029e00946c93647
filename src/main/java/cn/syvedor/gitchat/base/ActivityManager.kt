/*
 * Keeps a global stack of activities, pushed by add in registration order, so screens can be
 * finished one at a time, by class or all at once. currentActivity is the most recently added one
 * still in the stack.
 */
package cn.syvedor.gitchat.base

import android.app.Activity

import java.util.Stack

object ActivityManager {
    private val activityStack = Stack<Activity>()
    fun add(activity: Activity) {
        activityStack.add(activity)
    }

    fun remove(activity: Activity) {
        activity.finish()
        activityStack.remove(activity)
    }

    fun removeCurrent() {
        currentActivity.finish()
        activityStack.remove(currentActivity)
    }

    /**
     * lastElement throws NoSuchElementException on an empty stack, so removeCurrent fails if
     * nothing has been added.
     */
    val currentActivity: Activity
        get() = activityStack.lastElement()

    fun removeAll() {
        for (activity in activityStack) {
            activity.finish()
        }
        activityStack.clear()
    }

    fun finishActivity(activity: Activity) {
        activityStack.remove(activity)
        activity.finish()
    }

    fun finishActivity(cls: Class<*>) {
        // iterate over a copy, finishActivity removes from the stack
        for (activity in activityStack.toList()) {
            // The class must match exactly, so subclasses of cls are not finished.
            if (activity.javaClass == cls) {
                finishActivity(activity)
            }
        }
    }
}
