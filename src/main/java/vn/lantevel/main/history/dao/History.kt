/*
 * Defines the Room entity for one history row; every column but id is nullable with a default, and
 * the id default of 0 lets Room generate the key on insert.
 */
package vn.lantevel.main.history.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "History")
data class History(

    @ColumnInfo(name = "type") val type: Int? = 0,//1 chip
    @ColumnInfo(name = "name") val name: String? = "",
    @ColumnInfo(name = "data") val data: String? = "",
    @ColumnInfo(name = "creatDate") val creatDate: Long? = 0,
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)
