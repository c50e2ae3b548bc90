/*
 * Room table of chat messages keyed by id, whose three giphy columns default to an empty string in
 * SQL for older rows.
 */
package com.alvira.datingapp.storage.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class ChatMessage {
    @PrimaryKey
    var id: Long = 0
    @ColumnInfo(defaultValue = "''")
    var giphyId: String = ""
    @ColumnInfo(defaultValue = "''")
    var giphySearch: String = ""
    @ColumnInfo(defaultValue = "''")
    var giphySlug: String = ""
}
