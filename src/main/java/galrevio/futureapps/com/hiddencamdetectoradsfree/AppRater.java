/*
 * Keeps a launch counter in private shared preferences and shows a rating dialog once the counter
 * reaches the threshold. app_launched is the entry point. The dialog's buttons write back to the
 * same preferences: "later" resets the counter, while rating or "never" sets the flag that makes
 * every later app_launched return at once.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.CommonUtils;

/**
 * Counts the launches of the start screen and, from the third on, asks for a store rating.
 * "Later" starts the count again; "never" and rating stop the question for good.
 */
public class AppRater {
    /**
     * The first and second calls only count. The third call (count 3) and each call after it shows
     * the dialog, until a button changes the stored state.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 3;
    private static final String PREF_NAME = "apprater";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String NEVER = "never";

    public static void app_launched(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The flag is checked before counting, so once it is set the counter is never touched
        // again.
        if (prefs.getBoolean(NEVER, false)) {
            return;
        }
        long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
        // commit writes synchronously, so the new count is stored before the dialog appears. For
        // example, a stored 2 becomes 3, which is at least 3, so the dialog shows. If the dialog
        // is dismissed without a button, the count stays at 3 or more and the next call shows it
        // again.
        prefs.edit().putLong(LAUNCH_COUNT, launchCount).commit();
        if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
            showRateDialog(context, prefs);
        }
    }

    private static void showRateDialog(final Context context, final SharedPreferences prefs) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(R.string.ratingMessageText)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    // The flag is set before the store link opens, so the question stays off even
                    // when no app can open the link, a case openLink quietly ignores.
                    prefs.edit().putBoolean(NEVER, true).commit();
                    CommonUtils.openLink(context, "market://details?id=" + context.getPackageName());
                })
                .setNeutralButton(R.string.rate_later, (dialog, which) -> prefs.edit().putLong(LAUNCH_COUNT, 0).commit())
                .setNegativeButton(R.string.rate_never, (dialog, which) -> prefs.edit().putBoolean(NEVER, true).commit())
                .show();
    }
}
