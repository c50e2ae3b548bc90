/*
 * Lists the trackable user actions; each constant fixes two token strings at declaration, which
 * callers read back through the two getters.
 */
package app.tracking;

public enum AnalyticsEvent {
    /**
     * Arguments are the adjust token, then the own token; REGISTER and REGISTER_MALE_OVER_35 share
     * one adjust token, so that token alone cannot identify an event.
     */
    APP_START("", "appStart"),
    REGISTER("anh5es", "register"),
    REGISTER_MALE_OVER_35("anh5es", "registerMaleOver35"),
    CLICK_TICKER("", "ticker"),
    PERFORM_FILTER("", "performSearch"),
    SEND_MESSAGE("57ukno", "chatMessage"),
    SEND_GIFT("ikb39d", "present"),
    SEND_PAID_KISS("14d5zl", "kissPaid"),
    SEND_FREE_KISS("hyy9km", "kissFree"),
    DELETE_CHAT("", "deleteChat"),
    PURCHASE("6dip95", "buyCoins"),
    LIKE("b57yth", "like"),
    VIEW_HOTSPOT("", "viewHotspot"),
    RECEIVE_PUSH("", "receivePush"),
    OPEN_PUSH("", "openPush"),
    OPEN_URL("", "openUrl"),
    OPEN_FOREIGN_PROFILE("h6j2k7","openForeignProfile");

    /**
     * Both fields are assigned once in the constructor and never change.
     */
    private final String adjustToken;
    private final String ownToken;

    AnalyticsEvent(String adjustToken, String ownToken) {
        this.adjustToken = adjustToken;
        this.ownToken = ownToken;
    }

    public final String getAdjustToken() {
        return adjustToken;
    }

    public final String getOwnToken() {
        return ownToken;
    }
}
