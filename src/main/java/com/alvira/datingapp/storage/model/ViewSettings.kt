/*
 * Holds the server-driven layout and feature switches for the app's screens. Gson fills it from
 * the @SerializedName keys, and the init block supplies the defaults for any key the JSON leaves
 * out. Most fields are private integer codes or booleans. Public predicates and getters turn them
 * into concrete choices such as grid column counts, the profile activity class, ticker placement
 * and which login buttons appear. Several checks combine a flag with other state: the tab list, a
 * string resource or Google Play availability.
 */
package com.alvira.datingapp.storage.model

import android.content.Context
import android.text.TextUtils

import util.GooglePlayAvailability

import com.alvira.datingapp.views.ProfileActivity
import com.alvira.datingapp.views.ProfileActivity2
import com.alvira.datingapp.views.ProfileActivity3
import com.alvira.datingapp.views.ProfileActivity4
import com.google.android.gms.common.api.Scope

import enums.CardStyle
import enums.GameType
import enums.GoogleScope
import enums.Tab

import com.google.gson.annotations.SerializedName

import res.R

class ViewSettings {

    @SerializedName("googleScopes")
    private var googleScopes: ArrayList<GoogleScope>
    /**
     * The private setters here and on viewTabs, cardStyle, game and menu leave these values to
     * deserialization or the defaults.
     */
    @SerializedName("round")
    var round = 2
        private set
    @SerializedName("tabs")
    var viewTabs: ArrayList<Tab>
        private set
    @SerializedName("cardStyle")
    var cardStyle: CardStyle
        private set

    /**
     * Ticker codes: 0 off, 1 top, 2 middle, 3 bottom, as read by the isTicker methods below.
     */
    @SerializedName("ticker")
    private var ticker = 0
    @SerializedName("chatImage")
    private var chatImage = 0
    /**
     * Style codes: 0 or below means clear, 1 colored, 2 gradient; any other value matches none of
     * the three checks.
     */
    @SerializedName("style")
    private var style = 1
    @SerializedName("coinsIcon")
    private var coinsIcon = 0
    @SerializedName("streamStyle")
    private var streamStyle = 0
    @SerializedName("filter")
    private var filter = 0
    @SerializedName("profile")
    private var profile = 0

    @SerializedName("game")
    var game: GameType? = null
        private set

    @SerializedName("splash")
    private var splash = 0
    @SerializedName("splashTitleStyle")
    private var splashTitleStyle = 0
    @SerializedName("theme")
    private var theme = 0
    @SerializedName("titleStyle")
    private var titleStyle = 0
    @SerializedName("register")
    private var register = 0

    /**
     * gamePos codes: 1 shows the game as an action button, 2 in the menu, 3 in both, and 0 in
     * neither.
     */
    @SerializedName("gamePos")
    private var gamePos = 0
    @SerializedName("chatButton")
    private var chatButton = 0

    @SerializedName("favorites")
    private var favorites = false
    @SerializedName("giphy")
    private var giphy = false
    @SerializedName("ghost")
    private var ghost = false
    @SerializedName("topUser")
    private var topUser = true
    @SerializedName("elevation")
    private var elevation = true
    @SerializedName("booster")
    private var booster = false
    @SerializedName("gift")
    private var gift = false
    @SerializedName("randomChat")
    private var randomChat = false
    @SerializedName("icebreaker")
    private var icebreaker = false
    @SerializedName("inAppNotification")
    private var inAppNotification = false

    @SerializedName("city")
    private var city = false
    @SerializedName("distance")
    private var distance = false
    @SerializedName("facebook")
    private var facebook = false
    @SerializedName("google")
    private var google = false
    @SerializedName("paypal")
    private var paypal = false

    @SerializedName("purchaseItem")
    private var purchaseItem = 0

    @SerializedName("tickerHistory")
    private var tickerHistory = false
    @SerializedName("activeChats")
    private var activeChats = false
    @SerializedName("menu")
    var menu = 0
        private set

    /**
     * Defaults for missing keys: five tabs parsed from a comma list, the birthdays and genders
     * scopes, a top ticker with history, card style, and facebook, google, gift, city and distance
     * switched on.
     */
    init {
        viewTabs = ArrayList(
                "stream,chatList,discovery,matchMe,visitor".split(",").map { Tab.fromKey(it) })
        googleScopes = GoogleScope.parseList("birthdays,genders")
        ticker = 1
        tickerHistory = true
        cardStyle = CardStyle.fromKey("card")
        facebook = true
        google = true
        gift = true
        city = true
        distance = true
        game = GameType.fromKey("")
    }

    fun isOldSplash(): Boolean {
        return splash <= 0
    }

    /**
     * True when either the favorites flag is set or a FAVORITES tab is configured.
     */
    fun isFavoriteActive(): Boolean {
        return favorites || viewTabs.indexOf(Tab.FAVORITES) >= 0
    }

    /**
     * A value of 0 picks coin; any other value picks coin_alt.
     */
    val coinIcon: Int
        get() = if (coinsIcon == 0) R.drawable.coin else R.drawable.coin_alt

    fun purchaseIsGrid(): Boolean{
        return purchaseItem != 0
    }

    /**
     * Example: streamStyle 2 gives 4 columns, 1 gives 2, 3 or 4 give 3, and 0 or any unknown value
     * gives 1.
     */
    fun getStreamSpanCount(): Int{
        return when (streamStyle) {
            3, 4 -> 3
            2 -> 4
            1 -> 2
            else -> 1
        }
    }

    /**
     * Kept apart from the span count: streamStyle 2 maps to 1 and 3 maps to 2, while 4 maps to 0
     * even though its span count is 3.
     */
    val tiledStreamMode: Int
        get() = if (streamStyle == 2){
            1
        }else if (streamStyle == 3){
                    2
                }else{
                    0
                }

    val slotsCount: Int
        get() {
            // A null game and every non-slot game type give 0 slots.
            return when (game) {
                GameType.SLOT3 -> 3
                GameType.SLOT5 -> 5
                else -> 0
            }
        }

    fun isStyleClear(): Boolean {
        return style <= 0
    }

    fun isStyleColored(): Boolean {
        return style == 1
    }

    fun isStyleGradient(): Boolean {
        return style == 2
    }

    fun isImageSplash(): Boolean {
        return splash == 1
    }

    fun isDarkStyle(): Boolean {
        return theme > 0
    }

    fun iconTitle(): Boolean {
        return titleStyle > 0
    }

    fun coloredSplashTitle(): Boolean {
        return splashTitleStyle == 1
    }

    fun hasGame(): Boolean {
        return game !== GameType.NONE
    }

    /**
     * Example: gamePos 3 counts as both action button and menu, 1 as action button only, and 2 as
     * menu only.
     */
    fun gameAsActionButton(): Boolean {
        return gamePos == 1 || gamePos == 3
    }

    fun gameAsMenu(): Boolean {
        return gamePos >= 2
    }

    fun chatButtonIncluded(): Boolean {
        return chatButton == 1
    }

    fun isTickerEnabled(): Boolean {
        return ticker > 0
    }

    /**
     * With preferMiddle set and a top ticker, this rewrites ticker to 2 before the check. It then
     * returns false, and later isTickerMiddle calls on this object return true.
     */
    fun isTickerTop(preferMiddle: Boolean = false): Boolean {
        if (preferMiddle && ticker == 1)
            ticker = 2
        return ticker == 1
    }

    fun isTickerMiddle(): Boolean {
        return ticker == 2
    }

    fun isTickerBottom(): Boolean {
        return ticker == 3
    }

    fun isRegisterFragment(): Boolean {
        return register == 1
    }

    fun randomChat(): Boolean {
        return randomChat
    }

    fun isRegisterDialog(): Boolean {
        return register == 2
    }

    fun useElevation(): Boolean {
        return elevation
    }

    fun boosterActive(): Boolean{
        return booster
    }

    fun giftActive(): Boolean {
        return gift
    }

    fun ghostActive(): Boolean {
        return ghost
    }

    fun gifActive(): Boolean {
        return giphy
    }

    fun iceBreakerActive(): Boolean {
        return icebreaker
    }

    fun filterAsDialog(): Boolean {
        return filter == 1
    }

    fun showInAppNotification(): Boolean {
        return inAppNotification
    }

    /**
     * Profile code 2 and any unlisted value fall through to ProfileActivity3.
     */
    fun getProfileActivity(): Class<*> {
        return when (profile) {
            0 -> ProfileActivity::class.java
            1 -> ProfileActivity2::class.java
            3 -> ProfileActivity4::class.java
            else -> ProfileActivity3::class.java
        }
    }

    /**
     * Builds a new list on each call, with one Scope per configured scope's googleUrl.
     */
    fun getGoogleScopes(): ArrayList<Scope> {
        val scopes = ArrayList<Scope>()
        for (googleScope in googleScopes) {
            scopes.add(Scope(googleScope.googleUrl))
        }
        return scopes
    }

    fun showCity(): Boolean {
        return city
    }

    fun showDistance(): Boolean {
        return distance
    }

    fun showTopUser(): Boolean {
        return topUser
    }

    /**
     * Needs both the facebook flag and a non-empty facebook_app_id string resource.
     */
    fun showFacebook(context: Context): Boolean{
        return facebook && !TextUtils.isEmpty(context.getString(R.string.facebook_app_id))
    }

    fun showPayPalSignIn(): Boolean{
        return paypal && !TextUtils.isEmpty("")
    }

    /**
     * Also requires GooglePlayAvailability to report Play services available on this device.
     */
    fun showGoogleLogin(context: Context): Boolean {
        return google && !TextUtils.isEmpty("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com") && GooglePlayAvailability.isAvailable(context)
    }

    /**
     * True only when activeChats is set and no ACTIVE_CHAT_CHATLIST tab is configured.
     */
    fun chatListWithActiveChats(): Boolean{
        return activeChats && viewTabs.indexOf(Tab.ACTIVE_CHAT_CHATLIST) < 0
    }

    /**
     * History counts only when the ticker is enabled as well as its own flag.
     */
    fun tickerHistory(): Boolean{
        return isTickerEnabled() && tickerHistory
    }

    fun chatShowProfileImage(): Boolean {
        return chatImage != 0
    }
}
