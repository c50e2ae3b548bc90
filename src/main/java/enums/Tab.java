/*
 * Tab constants that Gson reads from their JSON keys, such as activeChats for
 * ACTIVE_CHAT_CHATLIST; fromKey does the same lookup by hand.
 */
package enums;

import com.google.gson.annotations.SerializedName;

public enum Tab {
    @SerializedName("stream") STREAM("stream"),
    @SerializedName("chatList") CHAT_LIST("chatList"),
    @SerializedName("discovery") DISCOVERY("discovery"),
    @SerializedName("matchMe") MATCH_ME("matchMe"),
    @SerializedName("visitor") VISITOR("visitor"),
    @SerializedName("favorites") FAVORITES("favorites"),
    @SerializedName("activeChats") ACTIVE_CHAT_CHATLIST("activeChats");

    private final String key;

    Tab(String key) {
        this.key = key;
    }

    /**
     * Matches the key exactly and case-sensitively, returning null for an unknown or null key.
     */
    public static Tab fromKey(String key) {
        for (Tab tab : values()) {
            if (tab.key.equals(key)) {
                return tab;
            }
        }
        return null;
    }
}
