/*
 * Starts the home screen from the launcher intent that the package manager resolves. It checks the
 * eight-option grid and the consent dialog. Agreeing stores consent, so a later start in the same
 * test shows no dialog. The dialog ignores system back, while its own back button closes the
 * screen.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 1: the app started from its launcher shows the home grid and asks for consent once.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Resolving the launch intent from the manifest checks that HomeScreen is the launcher
     * activity before setup() runs the lifecycle with that intent.
     */
    private ActivityController<HomeScreen> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(HomeScreen.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeScreen.class, intent).setup();
    }

    @Test
    public void launcherShowsOptionsAndConsentSheet() {
        HomeScreen home = launch().get();
        GridView grid = home.findViewById(R.id.gridView);
        assertEquals(8, grid.getAdapter().getCount());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertEquals(home.getString(R.string.user_consent_title), ((TextView) consent.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void agreeStoresConsentSoTheNextStartAsksNoMore() {
        launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        // Agree dismisses the dialog and stores consent, which stays in the preferences for the
        // second launch.
        consent.findViewById(R.id.agree).performClick();
        assertFalse(consent.isShowing());
        // Reset makes the null below mean that the second launch showed no new dialog.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void declineClosesTheScreen() {
        HomeScreen home = launch().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // System back leaves the dialog showing, so it cannot be cancelled without an answer.
        consent.onBackPressed();
        assertTrue("back does not close the sheet without an answer", consent.isShowing());
        // The dialog's own back button finishes the screen.
        consent.findViewById(R.id.back).performClick();
        assertTrue(home.isFinishing());
    }
}
