/*
 * Starts the app the way the launcher does, then prints the application class, the launcher
 * activity, every visible non-empty text, the grid's option names when a gridView exists, and the
 * texts of a dialog still showing. It asserts nothing, so it fails only when a step throws, for
 * example when there is no launcher intent or a grid item is not a HomeOptions.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.HomeOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start on its host (README: mvn -q test -Dtest=AppStart): Robolectric creates the
 * manifest's application, starts the activity of its MAIN/LAUNCHER entry as Android does, and
 * this prints what the first screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launcher intent rather than being named here, so the printout
        // follows any change of launcher entry in the manifest.
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume to visible, so any dialog
        // shown during startup already exists when the prints below run.
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        System.out.println("Launcher activity: " + screen.getName());

        System.out.println("\n--- Screen ---");
        printTexts(activity.getWindow().getDecorView());
        GridView grid = activity.findViewById(R.id.gridView);
        if (grid != null) {
            System.out.println("\n--- Options ---");
            // Options are numbered from 1. Each adapter item is cast to HomeOptions, so a grid
            // holding another item type throws here.
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                System.out.println((i + 1) + ". " + ((HomeOptions) grid.getAdapter().getItem(i)).getName());
            }
        }
        // Only the most recently shown dialog is examined; earlier ones are not printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("\n--- Sheet ---");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with text is printed and not descended into. An empty TextView prints
        // nothing, because it is not a ViewGroup either.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
