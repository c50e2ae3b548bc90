/*
 * Maps scope keys, either from Gson names or from a comma-separated string, to constants that each
 * carry a Google scope URL.
 */
package enums;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public enum GoogleScope {
    @SerializedName("birthdays") BIRTHDAYS("birthdays", "https://www.googleapis.com/auth/user.birthday.read"),
    @SerializedName("genders") GENDERS("genders", "https://www.googleapis.com/auth/user.gender.read");

    private final String key;
    private final String googleUrl;

    GoogleScope(String key, String googleUrl) {
        this.key = key;
        this.googleUrl = googleUrl;
    }

    public final String getGoogleUrl() {
        return googleUrl;
    }

    /**
     * Splits on commas and keeps the known keys in input order, dropping unknown ones and keeping
     * repeats. For example, "genders,x,birthdays" gives GENDERS then BIRTHDAYS. Matching is exact,
     * so a space after a comma stops a key from matching, and keys must not be null.
     */
    public static ArrayList<GoogleScope> parseList(String keys) {
        ArrayList<GoogleScope> scopes = new ArrayList<>();
        for (String key : keys.split(",")) {
            for (GoogleScope scope : values()) {
                if (scope.key.equals(key)) {
                    scopes.add(scope);
                }
            }
        }
        return scopes;
    }
}
