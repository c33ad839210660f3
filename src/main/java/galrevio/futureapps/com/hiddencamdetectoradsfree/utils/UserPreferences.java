/*
 * Reads and writes the app's settings and counters in one private SharedPreferences file, and each
 * setter writes synchronously with commit(). Several keys are built from the activity's local
 * class name or from a scan index. This tracks consent and start-up info per screen, and last-scan
 * times per index.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.Date;

public class UserPreferences {

    private static String PREF_NAME = "futureapps";
    private static String LOCALE = "LOCALE";
    private static String MAGNETIC_SENSOR = "MAGNETIC_SENSOR";
    private static String APP_OPEN_COUNT = "App_Open_Count";
    private static String RATING = "RATING";

    /**
     * Returns 0 when no theme has been stored.
     */
    public static int getThemePref(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getInt("theme", 0);
    }

    /**
     * Applies the night mode to the app at once, then saves it so getThemePref can return it
     * later.
     */
    public static void setThemePref(Context context, int value) {
        AppCompatDelegate.setDefaultNightMode(value);
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt("theme", value);
        editor.commit();
    }

    public static void setLastScan(Context context, Integer index) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        // Stores the current epoch time in milliseconds under a separate key per index, for
        // example "LastScan_2".
        editor.putLong("LastScan_"+index, new Date().getTime());
        editor.commit();
    }

    /**
     * Reports the time since setLastScan for this index in whole days. A missing key reads as 0
     * and reports that no scan was made.
     */
    public static String getLastScan(Context context, Integer index) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Long lastScan = prefs.getLong("LastScan_"+index, 0);
        if (lastScan == 0) {
            return "Last Scan: Not Scanned";
        }
        long now = new Date().getTime();
        // Integer division by 86,400,000 ms truncates. An elapsed time of 1.5 days gives 1, so "1
        // days ago", and anything under 24 hours gives "today".
        int days = (int) ((now-lastScan)/(1000 * 60 * 60 * 24));
        if ( days == 0) {
            return "Last Scan: today";
        }
        return "Last Scan: "+days+" days ago";
    }

    /**
     * Keyed by the activity's local class name, so each activity has its own flag, which is false
     * until set.
     */
    public static Boolean getConsent(AppCompatActivity context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(context.getLocalClassName(), false);
    }

    public static void setConsent(AppCompatActivity context, Boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(context.getLocalClassName(), value);
        editor.commit();
    }

    public static String getLocale(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(LOCALE, CommonUtils.getDefaultLocale());
    }

    /**
     * Stores the locale code as given; until something is stored, getLocale returns
     * CommonUtils.getDefaultLocale().
     */
    public static void setLocale(AppCompatActivity activity, String value) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(LOCALE, value);
        editor.commit();
    }

    public static Long getAppOpenCount(AppCompatActivity context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getLong(APP_OPEN_COUNT, 0);
    }

    /**
     * Reads the current count, which defaults to 0, and writes it back plus one.
     */
    public static void updateAppOpenAcount(AppCompatActivity context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(APP_OPEN_COUNT, getAppOpenCount(context) + 1);
        editor.commit();
    }

    public static Boolean isRatingDone(AppCompatActivity context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(RATING, false);
    }

    public static void setRatingDone(AppCompatActivity context, Boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(RATING, value);
        editor.commit();
    }

    /**
     * Records whether the sensor is present only on the first call, while the stored value is
     * still 0. Later calls change nothing and send no further analytics event, whatever value they
     * pass.
     */
    public static void hasMagneticSensor(AppCompatActivity context, Analytics analytics, Boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // 0 = not yet recorded, 1 = present, 2 = absent
        Integer no = prefs.getInt(MAGNETIC_SENSOR, 0);
        if (no == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(MAGNETIC_SENSOR, value ? 1 : 2);
            editor.commit();
            analytics.magneticSensor(value ? "Yes" : "No");
        }
    }

    /**
     * Returns true on the first call for each activity class and false afterwards, because it
     * writes false under the same key before returning the earlier value.
     */
    public static Boolean showInfoOnStartUp(AppCompatActivity context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Boolean show = prefs.getBoolean("ShowInfoOnStart_" + context.getLocalClassName(), true);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ShowInfoOnStart_" + context.getLocalClassName(), false);
        editor.commit();
        return show;
    }
}
