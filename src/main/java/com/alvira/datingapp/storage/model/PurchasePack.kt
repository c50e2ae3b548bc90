/*
 * Room table of purchase packs whose id is generated on insert when left at 0; on upgrade it takes
 * the place of the Purchase table.
 */
package com.alvira.datingapp.storage.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class PurchasePack {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var sku: String = ""
    var price: Double = 0.0
    var viewInfo: String = ""
    var currency: String = ""
    var coins: Int = 0
    var defaultCoins: Int = 0
    var adjustToken: String = ""
}
