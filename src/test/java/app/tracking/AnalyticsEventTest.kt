/*
 * Checks that every AnalyticsEvent has a non-empty ownToken and that no two share one, by
 * comparing the list's size with its set's size.
 */
package app.tracking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AnalyticsEventTest {

    @Test
    fun everyOwnTokenIsSetAndUnique() {
        val tokens = AnalyticsEvent.values().map { it.ownToken }
        assertTrue(tokens.none { it.isEmpty() })
        assertEquals(tokens.size, tokens.toSet().size)
    }
}
