/*
 * Room data-access interface, annotated for Room, with no query methods declared.
 */
package dao

import androidx.room.Dao

@Dao
interface RelationDao
