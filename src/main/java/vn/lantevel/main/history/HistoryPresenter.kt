/*
 * Stores and reads history rows through the DAO of one AppDataBase handle. Save, delete and close
 * each launch their own IO coroutine and return at once, while the finders run their query on the
 * caller's thread and return null when db is null.
 */
package vn.lantevel.main.history

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vn.lantevel.main.history.dao.AppDataBase
import vn.lantevel.main.history.dao.History

class HistoryPresenter(val context: Context) : IHistoryContract.Presenter {
    /**
     * Set when the presenter is built, so the first query already finds it; Room opens the file
     * on that query.
     */
    var db: AppDataBase? = AppDataBase.getDatabase(context)

    override fun save(history: History) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Any exception from the insert is caught and dropped, so the caller gets neither
                // a result nor an error.
                db?.getHistoryDao()?.insert(history)
            } catch (e: Exception) {
            }
        }
    }

    override fun findHistoryById(id: Long): History? {
        return db?.getHistoryDao()?.findHistoryById(id)
    }

    override fun findHistoryByCreateDate(date: Long): List<History>? {
        return db?.getHistoryDao()?.findHistoryByCreateDate(date)
    }

    override fun findHistoryByName(name: String): List<History>? {
        // Wraps the text as %text% for a substring LIKE match on the data column, so "ab" matches
        // "xaby".
        return db?.getHistoryDao()?.findHistoryByName("%$name%")
    }

    override fun getAllHistory(): List<History>? {
        return db?.getHistoryDao()?.getAllHistory()
    }

    override fun closeDb() {
        // Each call starts a separate coroutine, so a save launched earlier may still be running
        // when close starts.
        CoroutineScope(Dispatchers.IO).launch {
            db?.close()
        }
    }

    override fun delete() {
        CoroutineScope(Dispatchers.IO).launch {
            db?.getHistoryDao()?.delete()
        }
    }

    enum class TYPE_HISTORY {
        QR, CHIP
    }

}
