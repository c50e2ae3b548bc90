/*
 * Builds the app's single Room database over seven entity tables at schema version 9 and hands out
 * the DAOs that read and write them. getDatabase creates one shared instance under a lock the
 * first time it is called. It registers every step migration from 1 to 9 plus a DatabaseCallback,
 * so an installed database at any earlier version is upgraded one version at a time. Each
 * migration is a private Migration object that is also exposed through a read-only companion
 * property. The DAO accessors are abstract and are implemented by the subclass Room generates.
 */
package com.alvira.datingapp.storage.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.alvira.datingapp.storage.model.Chat
import com.alvira.datingapp.storage.model.ChatMessage
import com.alvira.datingapp.storage.model.Notification
import com.alvira.datingapp.storage.model.PurchasePack
import com.alvira.datingapp.storage.model.RelationItem
import com.alvira.datingapp.storage.model.ShopItem
import com.alvira.datingapp.storage.model.User
import dao.ChatDao
import dao.ChatMessageDao
import dao.NotificationDao
import dao.PurchaseDao
import dao.PurchasePackDao
import dao.RelationDao
import dao.ShopItemDao
import dao.UserDao
import util.IntentSettings

/**
 * Raising the version needs a matching Migration registered in getDatabase; Room checks the
 * migrated tables against these entities and refuses to open when a column or index differs.
 */
@Database(entities = [User::class, Chat::class, ChatMessage::class, RelationItem::class, Notification::class, ShopItem::class, PurchasePack::class], version = 9)
abstract class AppDatabase : RoomDatabase() {

    companion object {

        /**
         * These public getters return the same private Migration objects that getDatabase
         * registers, so code outside the class can reach the exact steps used at runtime.
         */
        val migration1To2: Migration
            get() = MIGRATION_1_2

        val migration2To3: Migration
            get() = MIGRATION_2_3

        val migration3To4: Migration
            get() = MIGRATION_3_4

        val migration4To5: Migration
            get() = MIGRATION_4_5

        val migration5To6: Migration
            get() = MIGRATION_5_6

        val migration6To7: Migration
            get() = MIGRATION_6_7

        val migration7To8: Migration
            get() = MIGRATION_7_8

        val migration8To9: Migration
            get() = MIGRATION_8_9

        /**
         * The shared instance is read and written only inside the synchronized block of
         * getDatabase.
         */
        private var instance: AppDatabase? = null

        /**
         * Every added column carries a DEFAULT so existing rows get a value, because SQLite
         * rejects ALTER TABLE ADD COLUMN with NOT NULL and no non-null default.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE User ADD COLUMN distance TEXT DEFAULT '' NOT NULL")
                database.execSQL("ALTER TABLE chat ADD COLUMN active INTEGER DEFAULT 0 NOT NULL")
                database.execSQL("ALTER TABLE chat ADD COLUMN distance TEXT DEFAULT ''")
                database.execSQL("ALTER TABLE RelationItem ADD COLUMN distance TEXT DEFAULT '' NOT NULL")
                database.execSQL("ALTER TABLE ChatMessage ADD COLUMN giphyId TEXT DEFAULT '' NOT NULL")
                database.execSQL("ALTER TABLE ChatMessage ADD COLUMN giphySearch TEXT DEFAULT '' NOT NULL")
                database.execSQL("ALTER TABLE ChatMessage ADD COLUMN giphySlug TEXT DEFAULT '' NOT NULL")
                // The table definition and index name have to match what Room derives from the
                // Notification entity, since Room compares them after migrating.
                database.execSQL("CREATE TABLE IF NOT EXISTS Notification (`ownId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `view` TEXT NOT NULL, `viewParam` TEXT, `title` TEXT, `text` TEXT NOT NULL, `image` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_timestamp` ON Notification (`timestamp`)")
            }
        }
        /**
         * Locking on the companion means two threads calling at once share one builder run, and
         * later calls return the cached instance and ignore their context. Room picks the upgrade
         * path by each Migration's start and end versions, so the order of the addMigrations
         * calls, and the callback placed among them, does not change which steps run. Example: a
         * database at version 6 runs 6→7, then 7→8, then 8→9.
         */
        fun getDatabase(context: Context): AppDatabase {
            synchronized(this) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context, AppDatabase::class.java, "db-dating-new9")
                            .addMigrations(migration1To2)
                            .addMigrations(migration2To3)
                            .addMigrations(migration3To4)
                            .addMigrations(migration4To5)
                            .addCallback(DatabaseCallback(context))
                            .addMigrations(migration5To6)
                            .addMigrations(migration6To7)
                            .addMigrations(migration7To8)
                            .addMigrations(migration8To9)
                            .build()
                }
                return instance!!
            }
        }
        /**
         * Turns the former 0/1 active flag into a number. Rows with active = 1 get the value of
         * IntentSettings.duration(), which is concatenated into the SQL text, and every other row
         * gets 0. Example: active 1 becomes that value, while active 0 or 5 becomes 0.
         */
        private val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("UPDATE Chat SET active = (CASE WHEN active = 1 THEN " + IntentSettings.duration() + " ELSE 0 END)")
            }
        }
        private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The booster column starts at 0 for every existing row in all three tables.
                database.execSQL("ALTER TABLE User ADD COLUMN booster INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Chat ADD COLUMN booster INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE RelationItem ADD COLUMN booster INTEGER NOT NULL DEFAULT 0")
            }
        }
        private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Creates PurchasePack first and then drops the Purchase table together with its
                // rows; no purchase data is copied across.
                database.execSQL("CREATE TABLE IF NOT EXISTS PurchasePack (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sku` TEXT NOT NULL, `price` REAL NOT NULL, `viewInfo` TEXT NOT NULL, `currency` TEXT NOT NULL, `coins` INTEGER NOT NULL, `defaultCoins` INTEGER NOT NULL, `adjustToken` TEXT NOT NULL)")
                database.execSQL("DROP TABLE IF EXISTS Purchase")
            }
        }
        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ShopItem ADD COLUMN activatedMins INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Chat ADD COLUMN icebreaker INTEGER NOT NULL DEFAULT 0")
            }
        }
        /**
         * This version step changed no schema, but Room still needs the no-op step to chain a path
         * from older versions; without it no route to version 9 would exist.
         */
        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Nothing to migrate
            }
        }
        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Nothing to migrate
            }
        }
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing users, chats and relation items all start with favorite = 'NONE'.
                database.execSQL("ALTER TABLE User ADD COLUMN favorite TEXT NOT NULL DEFAULT 'NONE'")
                database.execSQL("ALTER TABLE chat ADD COLUMN favorite TEXT DEFAULT 'NONE'")
                database.execSQL("ALTER TABLE RelationItem ADD COLUMN favorite TEXT NOT NULL DEFAULT 'NONE'")
            }
        }
    }
    /**
     * Room generates the implementations of these DAO getters when it builds the database class.
     */
    abstract fun userDao(): UserDao
    abstract fun chatDao(): ChatDao
    abstract fun chatMessageDao(): ChatMessageDao
    abstract fun relationDao(): RelationDao
    abstract fun notificationDao(): NotificationDao

    abstract fun purchaseDao(): PurchaseDao

    abstract fun shopItemDao(): ShopItemDao
    abstract fun purchasePackDao(): PurchasePackDao
}
