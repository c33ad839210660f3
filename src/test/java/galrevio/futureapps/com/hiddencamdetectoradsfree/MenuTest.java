/*
 * Calls Menu.menuAction directly with item ids against a started MainActivity and checks each
 * intent it starts; menuAction returns true for the items used in eachItemDoesItsPart. One test
 * makes the package manager resolve activities strictly and registers only a browser for the web
 * video page. That makes the store item fall back to a toast and the video item to the page. The
 * last test drives the uninstall dialog: checked reasons relabel its negative button and fill the
 * mail text, and its positive button starts the uninstall intent.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 17: the older options menu, as Menu.menuAction carries it out for MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Built fresh for each test, since JUnit makes a new instance for every test method.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Asserts that the item was handled, then returns the intent it started.
     */
    private Intent pick(int id) {
        assertTrue(new Menu().menuAction(id, main));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachItemDoesItsPart() {
        // The action_cam_types item shares the app through a chooser-wrapped send intent.
        Intent share = pick(R.id.action_cam_types).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Support opens the market: scheme details page for this package.
        assertEquals("market://details?id=" + main.getPackageName(), pick(R.id.support).getDataString());
        assertEquals(ScanInfraredActivity.class.getName(), pick(R.id.scanInfrared).getComponent().getClassName());
        assertEquals(SensitivityActivity.class.getName(), pick(R.id.sensitivty).getComponent().getClassName());
        assertEquals("http://apps.example/hcd-privacy-policy/", pick(R.id.privacy_policy).getDataString());
        // The youtube item first tries the video app scheme.
        assertEquals("vnd.youtube:8IpwKHYYMl0", pick(R.id.youtube).getDataString());
        assertEquals("http://apps.example/hcd-how-to-use", pick(R.id.howToUse).getDataString());
        Intent mail = pick(R.id.writeus).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I have query for hidden camera detector app", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void withoutStoreOrVideoAppTheToastAndTheWebPageTakeOver() {
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException instead of being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        // Only the web video page resolves, so the market and vnd.youtube intents now fail.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=8IpwKHYYMl0")), browser);

        // The store intent fails to resolve, and menuAction shows the toast instead.
        new Menu().menuAction(R.id.support, main);
        assertEquals("Google play store not found", ShadowToast.getTextOfLatestToast());
        // The app scheme fails, so the web page is started.
        assertEquals("http://www.youtube.com/watch?v=8IpwKHYYMl0", pick(R.id.youtube).getDataString());
    }

    @Test
    public void uninstallDialogAsksForHelpOnceAReasonIsCheckedAndMailsTheReasons() {
        new Menu().menuAction(R.id.uninstall, main);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's own view is a LinearLayout whose children include the reason checkboxes;
        // children 1 and 3 are checked.
        LinearLayout reasons = (LinearLayout) shadowOf(dialog).getView();
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        ((CheckBox) reasons.getChildAt(1)).setChecked(true);
        ((CheckBox) reasons.getChildAt(3)).setChecked(true);
        // Checking any reason changes the negative button from "Cancel" to "Ask us help".
        assertEquals("Ask us help", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the posted click; the mail text lists the checked reasons in order between
        // the greeting and the sign-off.
        ShadowLooper.idleMainLooper();
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hey there, I am uninstalling this app because, \n"
                + "This app is not working \n"
                + "I am not aware how to use it \n"
                + "Regards, \n"
                + "Hidden Camera detector user \n", mail.getStringExtra(Intent.EXTRA_TEXT));

        // A new dialog's positive button starts ACTION_DELETE on this app's package URI.
        new Menu().menuAction(R.id.uninstall, main);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent uninstall = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + main.getPackageName(), uninstall.getDataString());
    }
}
