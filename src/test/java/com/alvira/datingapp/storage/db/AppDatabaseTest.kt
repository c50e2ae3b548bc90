/*
 * Robolectric tests of AppDatabase. They build old-version files by hand with oldFile, then let
 * getDatabase open the same file name and upgrade it, checking versions, tables, rows and columns
 * through strings. Migrations can also be run directly on a scratch file. forgetInstance must run
 * after each test, because getDatabase hands back one cached instance.
 */
package com.alvira.datingapp.storage.db

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun forgetInstance() {
        // Closing first releases the file; clearing the private static instance field by
        // reflection then makes the next getDatabase build a new database instead of returning the
        // cached one.
        AppDatabase.getDatabase(context).close()
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Makes a file at [version] from the version-1 tables and the given migrations, then [fill]s it. */
    private fun oldFile(name: String, version: Int, vararg migrations: Migration, fill: (SupportSQLiteDatabase) -> Unit = {}): SupportSQLiteDatabase {
        // onCreate fires because the file is new, and the helper then stamps it with version, so
        // the file looks like one an older app left behind at that version.
        val callback = object : SupportSQLiteOpenHelper.Callback(version) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                // The version-1 tables hold only id; the migrations add every other column.
                for (table in listOf("User", "Chat", "RelationItem", "ChatMessage", "ShopItem", "Purchase"))
                    db.execSQL("CREATE TABLE $table (id INTEGER PRIMARY KEY NOT NULL)")
                // One pre-existing row in each of these tables shows what added columns give to
                // old rows.
                db.execSQL("INSERT INTO User (id) VALUES (1)")
                db.execSQL("INSERT INTO Chat (id) VALUES (1)")
                // Migrations run in the order passed, and fill runs after them so it can use the
                // columns they added.
                for (migration in migrations) migration.migrate(db)
                fill(db)
            }
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        // Callers close the returned database before AppDatabase opens a file of the same name.
        return FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build()).writableDatabase
    }

    private fun strings(db: SupportSQLiteDatabase, sql: String): List<String?> =
            db.query(sql).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    private fun tables(db: SupportSQLiteDatabase) = strings(db, "SELECT name FROM sqlite_master WHERE type = 'table'")

    /**
     * Chained in this order, these build a version-4 file.
     */
    private val toVersion4 = arrayOf(AppDatabase.migration1To2, AppDatabase.migration2To3, AppDatabase.migration3To4)

    @Test
    fun getDatabaseCreatesTheFileAtVersion9OnceAndReusesIt() {
        val database = AppDatabase.getDatabase(context)
        val db = database.openHelper.writableDatabase
        assertEquals(9, db.version)
        // The file name matters, because the upgrade tests write their old files under this same
        // name.
        assertEquals("db-dating-new9", database.openHelper.databaseName)
        assertEquals(true, tables(db).containsAll(listOf("User", "Chat", "ChatMessage", "RelationItem", "Notification", "ShopItem", "PurchasePack")))
        assertSame(database, AppDatabase.getDatabase(context))
    }

    @Test
    fun getDatabaseUpgradesAVersion4FileKeepingItsRows() {
        // Using AppDatabase's own file name makes getDatabase find this version-4 file and upgrade
        // it; the distance set here must survive.
        oldFile("db-dating-new9", 4, *toVersion4) { it.execSQL("UPDATE User SET distance = '2 km'") }.close()
        val db = AppDatabase.getDatabase(context).openHelper.writableDatabase
        assertEquals(9, db.version)
        assertEquals(listOf("2 km"), strings(db, "SELECT distance FROM User"))
        // The old row reads its column default of 0 for booster.
        assertEquals(listOf("0"), strings(db, "SELECT booster FROM User"))
        assertEquals(false, "Purchase" in tables(db))
        assertEquals(true, "PurchasePack" in tables(db))
    }

    @Test
    fun getDatabaseTurnsVersion8ActiveFlagsIntoDurations() {
        oldFile("db-dating-new9", 8, *toVersion4, AppDatabase.migration5To6, AppDatabase.migration6To7, AppDatabase.migration7To8) {
            it.execSQL("UPDATE Chat SET active = 1")
            // After the upgrade row 1 holds 30, the value of IntentSettings.duration, while row 2,
            // holding 5, becomes 0.
            it.execSQL("INSERT INTO Chat (id, active) VALUES (2, 5)")
        }.close()
        val db = AppDatabase.getDatabase(context).openHelper.writableDatabase
        assertEquals(listOf("30", "0"), strings(db, "SELECT active FROM Chat ORDER BY id"))
    }

    @Test
    fun migrationsFrom1To4AddTheirColumnsTableAndIndex() {
        // A separate name that AppDatabase never opens, so only the three migrations act on this
        // file.
        val db = oldFile("v1", 4, *toVersion4)
        // The pre-existing row shows the defaults: an empty distance, then NONE.
        assertEquals(listOf("|NONE"), strings(db, "SELECT distance || '|' || favorite FROM User"))
        assertEquals(listOf("0|NONE"), strings(db, "SELECT active || '|' || favorite FROM Chat"))
        assertEquals(listOf("index_Notification_timestamp"), strings(db, "SELECT name FROM sqlite_master WHERE type = 'index' AND tbl_name = 'Notification'"))
        assertEquals(listOf("giphyId", "giphySearch", "giphySlug"), strings(db, "SELECT name FROM pragma_table_info('ChatMessage') WHERE name LIKE 'giphy%'"))
    }
}
