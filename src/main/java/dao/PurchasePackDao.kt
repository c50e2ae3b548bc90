/*
 * Room data-access interface that declares no query methods of its own.
 */
package dao

import androidx.room.Dao

@Dao
interface PurchasePackDao
