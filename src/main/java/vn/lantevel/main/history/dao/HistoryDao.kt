/*
 * Room DAO for the History table; each method runs its SQL synchronously.
 */
package vn.lantevel.main.history.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HistoryDao {

    /**
     * REPLACE overwrites the row whose id already exists, while an id of 0 gets a newly generated
     * key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(history: History)

    @Query("SELECT * FROM History")
    fun getAllHistory(): List<History>

    @Query("SELECT * FROM History where id =:id")
    fun findHistoryById(id: Long): History

    /**
     * Matches only an exact creatDate value, not a range of times.
     */
    @Query("SELECT * FROM History where creatDate =:date")
    fun findHistoryByCreateDate(date: Long): List<History>

    @Query("SELECT * FROM History where data like :data")
    fun findHistoryByName(data: String): List<History>

    /**
     * Removes every row, since the statement has no WHERE clause.
     */
    @Query("DELETE FROM History")
    fun delete()
}
