/*
 * Tests Client's Gson key mapping, the checks that decide when it must sync or track an install,
 * and its cached user agent. synced builds a client whose every value counts as already sent.
 */
package com.alvira.datingapp.storage.model

import com.google.gson.Gson
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClientTest {

    private fun synced() = Gson().fromJson("""{"clientHash":"h","token":"t","tokenSend":true,"gpsAdid":"g","gpsAdidSent":true}""", Client::class.java)

    @Test
    fun jsonKeysMapToTheProperties() {
        val client = synced()
        assertEquals("t", client.pushToken)
        assertTrue(client.tokenSent)
        assertTrue(Gson().toJson(client).contains("\"token\":\"t\""))
        assertFalse(client.needSync())
    }

    @Test
    fun needSyncForEachChange() {
        assertTrue(Client().needSync())
        assertTrue(synced().apply { tokenSent = false }.needSync())
        // A token that is unsent but empty needs no sync.
        assertFalse(synced().apply { tokenSent = false; pushToken = "" }.needSync())
        assertTrue(synced().apply { version = 112 }.needSync())
        assertTrue(synced().apply { gpsAdidSent = false }.needSync())
        val client = synced()
        val before = Locale.getDefault()
        // Switches to a language certainly unlike the current one, and the finally block restores
        // it so later tests keep their locale.
        Locale.setDefault(if (before.language == "de") Locale.FRENCH else Locale.GERMAN)
        try {
            assertTrue(client.needSync())
        } finally {
            Locale.setDefault(before)
        }
    }

    @Test
    fun needTrackInstallOnlyForAnUnsentAdid() {
        assertFalse(Client().needTrackInstall())
        assertTrue(Client().apply { adid = "a" }.needTrackInstall())
        assertFalse(Client().apply { adid = "a"; adidSent = true }.needTrackInstall())
    }

    @Test
    fun userAgentFallsBackUntilTheAgentIsKnownThenKeepsIt() {
        val client = Client()
        // Until http.agent is set the fallback text is returned; the first real value is then kept
        // even after the property changes.
        System.clearProperty("http.agent")
        assertEquals("Unknown Agent", client.getUserAgent())
        System.setProperty("http.agent", "first")
        assertEquals("first", client.getUserAgent())
        System.setProperty("http.agent", "second")
        assertEquals("first", client.getUserAgent())
        // Leaves the property unset for other tests.
        System.clearProperty("http.agent")
    }
}
