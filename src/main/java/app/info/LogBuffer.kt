/*
 * Keeps an in-memory, newest-first list of timestamped messages with optional throwables.
 * logIfEnabled adds an entry only when the settings switch is on.
 */
package app.info

import app.settings.AppSettings

object LogBuffer {

    /**
     * 日志缓存
     */
    val entries = ArrayList<Triple<Long, String, Throwable?>>()

    @Synchronized
    fun append(message: String?, throwable:Throwable?) {
        // Null messages are dropped silently.
        if (message == null){
            return
        }
        // Trimming runs before insertion, so a list of 101 drops one to 100 and then grows back to
        // 101.
        entries.also {
            //若超容，剔除
            if (it.size > 100) it.removeLastOrNull()
            //加入缓存
            it.add(0, Triple(System.currentTimeMillis(), message, throwable))
        }
    }

    /**
     * 仅当日志开关开启时记录
     */
    fun logIfEnabled(message: String?, throwable: Throwable?) {
        if (AppSettings.isLogEnabled) {
            append(message, throwable)
        }
    }
}
