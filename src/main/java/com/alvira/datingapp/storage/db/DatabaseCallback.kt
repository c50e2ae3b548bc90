/*
 * Room database callback built from a Context; every hook keeps RoomDatabase.Callback's behaviour.
 */
package com.alvira.datingapp.storage.db

import android.content.Context
import androidx.room.RoomDatabase

class DatabaseCallback(context: Context) : RoomDatabase.Callback()
