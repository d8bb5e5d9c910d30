/*
 * Opens the private "app_prefs" SharedPreferences from the stored application context, anew on
 * every preferences() call, and offers a blank-string test.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import application.AppContextHolder;

public final class CommonUtils {
    public final SharedPreferences sharedPreferences;

    private CommonUtils(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public static CommonUtils preferences() {
        return new CommonUtils(AppContextHolder.context().getSharedPreferences("app_prefs", Context.MODE_PRIVATE));
    }

    public static boolean isBlank(String s) {
        // allMatch is true only when every char is whitespace. Example: " \t" is blank and " a" is
        // not.
        return s == null || s.chars().allMatch(Character::isWhitespace);
    }
}
