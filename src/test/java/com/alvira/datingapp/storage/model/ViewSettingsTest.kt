/*
 * Tests how ViewSettings, read from JSON by Gson, turns absent or given keys into tabs, styles,
 * ticker position, game, profile screen, Google scopes and icons. Some getters change state, such
 * as isTickerTop(true).
 */
package com.alvira.datingapp.storage.model

import com.alvira.datingapp.views.ProfileActivity
import com.alvira.datingapp.views.ProfileActivity3
import com.alvira.datingapp.views.ProfileActivity4
import com.google.gson.Gson
import enums.CardStyle
import enums.GameType
import enums.Tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import res.R

@RunWith(RobolectricTestRunner::class)
class ViewSettingsTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun read(json: String) = Gson().fromJson(json, ViewSettings::class.java)

    @Test
    fun emptyJsonKeepsTheDefaults() {
        val settings = read("{}")
        // With no tabs key the list holds five tabs, without favorites or activeChats.
        assertEquals(listOf(Tab.STREAM, Tab.CHAT_LIST, Tab.DISCOVERY, Tab.MATCH_ME, Tab.VISITOR), settings.viewTabs)
        assertEquals(CardStyle.CARD, settings.cardStyle)
        assertEquals(GameType.NONE, settings.game)
        assertFalse(settings.hasGame())
        assertEquals(0, settings.slotsCount)
        assertTrue(settings.isTickerTop())
        assertTrue(settings.tickerHistory())
        assertTrue(settings.isStyleColored())
        assertFalse(settings.isFavoriteActive())
        assertEquals(1, settings.getStreamSpanCount())
        assertEquals(R.drawable.coin, settings.coinIcon)
        assertEquals(ProfileActivity::class.java, settings.getProfileActivity())
        assertEquals(listOf("https://www.googleapis.com/auth/user.birthday.read", "https://www.googleapis.com/auth/user.gender.read"),
                settings.getGoogleScopes().map { it.scopeUri })
        // Under the Robolectric context Facebook is shown by default and Google login is not.
        assertTrue(settings.showFacebook(context))
        assertFalse(settings.showGoogleLogin(context))
    }

    @Test
    fun givenValuesDriveTheViews() {
        // JSON keys differ from property names: tabs fills viewTabs, style 2 means gradient,
        // profile 3 picks ProfileActivity4 and coinsIcon 1 picks coin_alt.
        val settings = read("""{"tabs":["stream","favorites","activeChats"],"activeChats":true,"game":"slot5",
            "style":2,"profile":3,"googleScopes":["genders"],"coinsIcon":1,"facebook":false}""")
        assertTrue(settings.isFavoriteActive())
        // When the activeChats tab is listed, chatListWithActiveChats is false even though the
        // activeChats flag is true.
        assertFalse(settings.chatListWithActiveChats())
        assertEquals(5, settings.slotsCount)
        assertTrue(settings.hasGame())
        assertTrue(settings.isStyleGradient())
        assertEquals(ProfileActivity4::class.java, settings.getProfileActivity())
        assertEquals(listOf("https://www.googleapis.com/auth/user.gender.read"), settings.getGoogleScopes().map { it.scopeUri })
        assertEquals(R.drawable.coin_alt, settings.coinIcon)
        assertFalse(settings.showFacebook(context))
    }

    @Test
    fun streamStyleSetsSpanAndTiling() {
        // streamStyle values 0 to 5 give (span, tiling) pairs; for example 2 gives span 4 with
        // tiling 1, 3 gives span 3 with tiling 2, and 5 gives the same as 0.
        assertEquals(listOf(1 to 0, 2 to 0, 4 to 1, 3 to 2, 3 to 0, 1 to 0),
                (0..5).map { read("""{"streamStyle":$it}""").run { getStreamSpanCount() to tiledStreamMode } })
    }

    @Test
    fun tickerTopSwitchesToMiddleForGoodWhenMiddleIsPreferred() {
        val settings = read("{}")
        // Asking with true on a default ticker moves it to the middle for good, so the plain check
        // afterwards is false.
        assertFalse(settings.isTickerTop(true))
        assertTrue(settings.isTickerMiddle())
        assertFalse(settings.isTickerTop())
        // A bottom ticker (3) stays at the bottom when asked the same way.
        assertTrue(read("""{"ticker":3}""").run { isTickerTop(true); isTickerBottom() })
    }

    @Test
    fun tickerHistoryAndActiveChatsDependOnOtherSettings() {
        // A ticker value of 0 also turns the history off.
        assertFalse(read("""{"ticker":0}""").tickerHistory())
        // With the default tabs, the activeChats flag alone is enough.
        assertTrue(read("""{"activeChats":true}""").chatListWithActiveChats())
        // A profile value of 7 picks ProfileActivity3.
        assertEquals(ProfileActivity3::class.java, read("""{"profile":7}""").getProfileActivity())
        assertEquals(3, read("""{"game":"slot3"}""").slotsCount)
    }
}
