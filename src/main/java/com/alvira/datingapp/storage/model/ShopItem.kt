/*
 * Room table keyed by id; activatedMins defaults to 0 in SQL for older rows.
 */
package com.alvira.datingapp.storage.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class ShopItem {
    @PrimaryKey
    var id: Long = 0
    @ColumnInfo(defaultValue = "0")
    var activatedMins: Int = 0
}
