/*
 * Robolectric tests that launching MainActivity creates the version-9 database file, starts the
 * profile screen chosen by the intent's settings and then finishes.
 */
package com.alvira.datingapp.views

import android.content.Intent
import com.alvira.datingapp.storage.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun forgetInstance() {
        // Drops the cached AppDatabase so the next test opens a fresh one rather than a closed
        // instance.
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).close()
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * setup drives the activity through onCreate, so its start and finish have happened before the
     * checks run; a null intent carries no settings extra.
     */
    private fun launch(intent: Intent?) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    @Test
    fun startOpensTheDatabaseAndTheDefaultProfileScreen() {
        val activity = launch(null)
        assertEquals(ProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(activity.getDatabasePath("db-dating-new9").exists())
        assertEquals(9, AppDatabase.getDatabase(activity).openHelper.readableDatabase.version)
    }

    @Test
    fun startOpensTheProfileScreenThatTheSettingsPick() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("viewSettings", """{"profile":3}""")
        // A profile value of 3 in the extra picks ProfileActivity4.
        assertEquals(ProfileActivity4::class.java.name, shadowOf(launch(intent)).nextStartedActivity.component!!.className)
    }
}
