/*
 * Room database of the History table, reached through getDatabase, which builds it once from the
 * application context and hands the same instance to every later caller.
 */
package vn.lantevel.main.history.dao

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [History::class], version = 1, exportSchema = false)
abstract class AppDataBase : RoomDatabase() {
    abstract fun getHistoryDao(): HistoryDao

    companion object {
        @Volatile
        private var instance: AppDataBase? = null

        /**
         * One instance for the whole process; Room opens the file on the first query.
         */
        fun getDatabase(context: Context): AppDataBase {
            return instance ?: synchronized(this) {
                // Checked again under the lock so that two threads that both passed the first
                // check build only one database.
                instance ?: Room.databaseBuilder(
                    context.applicationContext, AppDataBase::class.java, "history.db"
                ).build().also { instance = it }
            }
        }
    }
}
