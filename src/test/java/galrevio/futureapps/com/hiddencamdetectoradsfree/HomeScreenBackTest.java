/*
 * Checks what back does on the home screen for a given app-open count. Each case seeds the
 * "futureapps" preferences, starts a new screen through the Home helper and presses back. On opens
 * 5, 15 and 20 a rating sheet appears, and its buttons either open the store page and set a rating
 * flag, or close the screen. A stored rating flag skips the sheet, as open 10 shows. Open 7 tries
 * an in-app review and open 6 simply closes.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 10: back on the home screen asks for a rating on the listed app-open counts, else closes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenBackTest {

    /** Starts the home screen as the given app open and presses back. */
    private static HomeScreen backOnOpen(long open) {
        // open - 1 is stored so that starting the screen counts as the given open.
        RuntimeEnvironment.getApplication().getSharedPreferences("futureapps", Context.MODE_PRIVATE)
                .edit().putLong("App_Open_Count", open - 1).commit();
        HomeScreen home = Home.start();
        home.onBackPressed();
        // Runs posted main-thread work, so the sheet or the finish has happened before the caller
        // checks.
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void ratingSheetOnAListedOpenStoresTheRatingOrCloses() {
        HomeScreen home = backOnOpen(5);
        assertFalse(home.isFinishing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.ratingMessageText), ((TextView) sheet.findViewById(R.id.message)).getText().toString());
        // Love opens this package's store page and sets RATING to true in the same preferences.
        sheet.findViewById(R.id.love).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("futureapps", Context.MODE_PRIVATE).getBoolean("RATING", false));

        // With RATING true, open 10 gets no sheet and the screen closes.
        home = backOnOpen(10);
        assertTrue("rated: the sheet is not shown again", home.isFinishing());

        // RATING is cleared so that open 15 shows the sheet again; its back button closes the
        // screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("futureapps", Context.MODE_PRIVATE).edit().putBoolean("RATING", false).commit();
        home = backOnOpen(15);
        ShadowDialog.getLatestDialog().findViewById(R.id.back).performClick();
        assertTrue(home.isFinishing());

        home = backOnOpen(20);
        // Back on the dialog cancels it, and idling runs the cancel handling that finishes the
        // screen.
        ShadowDialog.getLatestDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue("cancelling the sheet closes too", home.isFinishing());
    }

    @Test
    public void inAppReviewOpensAndOtherOpensClose() {
        // No sheet appears on open 7; the review cannot run here, so the screen finishes.
        HomeScreen home = backOnOpen(7);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue("the review fails without a store and the app closes", home.isFinishing());

        // Open 6 is not on the list, so back just finishes the screen.
        assertTrue(backOnOpen(6).isFinishing());
    }
}
