/*
 * Declares the two sides of the history screen: the presenter owns storage and queries, and the
 * view shows a QR or chip record by its id.
 */
package vn.lantevel.main.history

import java.util.concurrent.ExecutionException
import vn.lantevel.main.history.dao.History

interface IHistoryContract {
    interface Presenter {
        fun save(history: History)
        fun findHistoryById(id: Long): History?
        fun findHistoryByCreateDate(date: Long): List<History>?
        fun findHistoryByName(name: String): List<History>?
        fun getAllHistory(): List<History>?
        fun closeDb()
        fun delete()
    }

    interface View {
        fun showDialogDataQR(id: Long)
        fun showDialogDataChip(id: Long)
        @Throws(InterruptedException::class, ExecutionException::class)
        fun findHistoryByName()
    }

}
