/*
 * Card style that Gson or fromKey reads from its key; card is the only value.
 */
package enums;

import com.google.gson.annotations.SerializedName;

public enum CardStyle {
    @SerializedName("card") CARD("card");

    private final String key;

    CardStyle(String key) {
        this.key = key;
    }

    public static CardStyle fromKey(String key) {
        for (CardStyle cardStyle : values()) {
            if (cardStyle.key.equals(key)) {
                return cardStyle;
            }
        }
        // Any unknown key, null included, gives null.
        return null;
    }
}
