/*
 * Tracks activities in a stack of weak references so it can finish groups of them without keeping
 * them alive. It also holds a counter of active activities that AppApplication's lifecycle
 * callbacks raise and lower.
 */
package com.quarotec.massagist.app

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.Stack

/**
 * Activity 任务栈栈顶容器
 */
object ActivityManager {

    private val activityStack = Stack<WeakReference<Activity>>()

    /**
     * 推入缓存
     */
    fun pushTask(task: WeakReference<Activity>) {
        activityStack.push(task)
    }

    /**
     * 移除缓存
     */
    fun removeTask(task: WeakReference<Activity>) {
        // Removal compares WeakReference objects by identity, so an entry is dropped only when
        // given the same reference object that was pushed.
        activityStack.remove(task)
    }

    /**
     * 移除所有缓存
     *
     * @param target 需要保留的Activity
     */
    fun removeTaskAll(target: Activity? = null) {
        // Finishes every live, not-yet-finishing activity except target, skipping cleared
        // references; it only calls finish and leaves the stack entries in place.
        val iterator: Iterator<WeakReference<Activity>> = activityStack.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next()
            reference.get()?.let {
                if (!it.isFinishing && target != it) {
                    it.finish()
                }
            }
        }
    }

    /**
     * 移除指定缓存
     *
     * @param activityClass 指定类型
     */
    fun removeTaskForActivity(vararg activityClass: Class<*>) {
        if (activityClass.isNotEmpty()) {
            val iterator: Iterator<WeakReference<Activity>> = activityStack.iterator()
            while (iterator.hasNext()) {
                val reference = iterator.next()
                reference.get()?.let {
                    for (clazz in activityClass) {
                        // Matches the exact runtime class, so subclasses of a listed class are not
                        // finished; an empty argument list does nothing.
                        if (clazz == it.javaClass) if (!it.isFinishing) it.finish()
                    }
                }
            }
        }
    }

    /**
     * 活跃Activity数量控制
     */
    private var activityActiveCount = 0

    fun activityActiveFalse() {
        activityActiveCount--
    }

    fun activityActiveTrue() {
        activityActiveCount++
    }

    fun getActivityActiveCount(): Int {
        return activityActiveCount
    }

}
