/*
 * Game choices keyed by their JSON string; the empty key stands for NONE, which is what settings
 * hold when no game is given.
 */
package enums;

import com.google.gson.annotations.SerializedName;

public enum GameType {
    @SerializedName("") NONE(""),
    @SerializedName("slot3") SLOT3("slot3"),
    @SerializedName("slot5") SLOT5("slot5");

    private final String key;

    GameType(String key) {
        this.key = key;
    }

    public static GameType fromKey(String key) {
        for (GameType gameType : values()) {
            if (gameType.key.equals(key)) {
                return gameType;
            }
        }
        // Any other key, and null, gives null rather than NONE.
        return null;
    }
}
