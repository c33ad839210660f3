/*
 * Drives the older start screen. Four buttons each start one older screen, a logo opens the site,
 * and the options menu's write-us item sends mail through a chooser. The buttons use the Poppins
 * font. A second test launches the screen repeatedly: the rating prompt appears on the third
 * launch, and not again once "never" is chosen.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 11: the older start screen opens the older screens, the site and the options menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenTheirScreensAndTheMenuGoesThroughMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two arrays pair by index: each button starts the screen at the same position.
        int[] buttons = {R.id.rm, R.id.ic, R.id.tt, R.id.as};
        Class<?>[] screens = {HomeActivity.class, ScanInfraredActivity.class, StartActivity.class, AdvancedScanActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes each intent off the queue, so the next loop pass reads
            // only its own click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.futureapps).performClick();
        assertEquals("http://apps.example", shadowOf(main).getNextStartedActivity().getDataString());

        // clickMenuItem runs the activity's options item handling; the mail intent comes wrapped
        // in a chooser.
        shadowOf(main).clickMenuItem(R.id.writeus);
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@apps.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Same instance, relying on ResourcesCompat returning its cached typeface for the font
        // resource.
        assertSame(ResourcesCompat.getFont(main, R.font.poppins_regular), ((Button) main.findViewById(R.id.rm)).getTypeface());
    }

    @Test
    public void appRaterAsksForARatingOnTheThirdLaunchUntilNever() {
        // Launches 1 and 2 show no prompt; the count lives in the "apprater" preferences and
        // carries across launches within the test.
        for (int launch = 1; launch <= 2; launch++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertNull(ShadowDialog.getLatestDialog());
        }
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button stores "never"; idling runs the click message that AlertDialog
        // posts.
        rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(third.getSharedPreferences("apprater", Context.MODE_PRIVATE).getBoolean("never", false));
        // Reset makes the null after the fourth launch mean that no prompt was shown.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
