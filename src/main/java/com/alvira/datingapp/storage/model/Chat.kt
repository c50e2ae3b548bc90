/*
 * Room table of chats keyed by id, where each defaultValue is the SQL default that rows older than
 * that column receive.
 */
package com.alvira.datingapp.storage.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Chat {
    @PrimaryKey
    var id: Long = 0
    /**
     * The upgrade to version 9 rewrote active 1 as 30, and other values such as 5 as 0.
     */
    @ColumnInfo(defaultValue = "0")
    var active: Int = 0
    @ColumnInfo(defaultValue = "''")
    var distance: String? = ""
    @ColumnInfo(defaultValue = "'NONE'")
    var favorite: String? = "NONE"
    @ColumnInfo(defaultValue = "0")
    var icebreaker: Int = 0
    @ColumnInfo(defaultValue = "0")
    var booster: Int = 0
}
