/*
 * Room table of notifications whose ownId is generated on insert when left at 0, with an index on
 * timestamp named index_Notification_timestamp.
 */
package com.alvira.datingapp.storage.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(indices = [Index("timestamp")])
class Notification {
    @PrimaryKey(autoGenerate = true)
    var ownId: Long = 0
    var view: String = ""
    var viewParam: String? = null
    var title: String? = null
    var text: String = ""
    var image: String = ""
    var timestamp: Long = 0
}
