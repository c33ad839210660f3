/*
 * Builds and shows the app's bottom-anchored dialogs: the rating prompt, the info sheets for each
 * detector, a generic message with an optional link, a consent disclaimer for each screen, and the
 * theme and language pickers. Each dialog inflates its own layout and wires button listeners that
 * dismiss it. It then sets bottom gravity, the shared animation style and no title before show().
 * Stored state lives in UserPreferences. The rating prompt reads the app-open count and the rating
 * flag, the consent dialog reads and writes a flag per activity class, and the pickers store a
 * theme mode or locale and then recreate the calling activity.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree.utils;

import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_AUTO_TIME;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.util.Strings;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import galrevio.futureapps.com.hiddencamdetectoradsfree.HomeScreen;
import galrevio.futureapps.com.hiddencamdetectoradsfree.R;
import galrevio.futureapps.com.hiddencamdetectoradsfree.business.FutureappsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MessageBox {

    /**
     * Selects which title, message, link and animation frames showInfo loads.
     */
    public enum Info {
        MAGNETOMETER, INFRARED, LENSDETECTOR, ENABLEWIRELESSCOMPONENTS, WIRELESS
    }

    /**
     * App-open counts at which showRatingMessage prompts; any other count goes straight to
     * exitScreen. Entries are Long so that List.contains, which compares with equals, matches the
     * Long returned by getAppOpenCount.
     */
    private static Long[] possibleRating = {5L, 7L, 9L, 10L, 12L, 15L, 17L, 20L, 30L, 50L, 80L, 100L, 150L, 200L, 250L, 300L};

    /**
     * Decides, from the stored app-open count, whether leaving HomeScreen is preceded by a rating
     * prompt. Count 10 is listed and is not 7, 9, 12 or 17, so the custom dialog appears unless a
     * rating was already recorded. Count 9 launches the Play in-app review flow. Count 6 is not
     * listed, so the screen exits at once. Exceptions from each exitScreen call are swallowed.
     */
    public static void showRatingMessage(HomeScreen context) {
        Long rating = UserPreferences.getAppOpenCount(context);
        boolean isRated = UserPreferences.isRatingDone(context);

        if (Arrays.asList(possibleRating).contains(rating)) {
            // On these counts the in-app review flow is used instead of the custom dialog
            if (rating != 7 && rating != 9 && rating != 12 && rating != 17) {
                // Once the love button has stored the rating flag, later listed counts skip the
                // dialog and exit. Declining leaves the flag unset, so the dialog returns at the
                // next listed count.
                if (isRated == false) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setTitle("");
                    LayoutInflater layoutInflaterAndroid = context.getLayoutInflater();
                    View messageLayout = layoutInflaterAndroid.inflate(R.layout.messagebox_rating, null);
                    alert.setView(messageLayout);
                    final AlertDialog ad = alert.create();

                    TextView text = messageLayout.findViewById(R.id.message);
                    ImageView back = messageLayout.findViewById(R.id.back);
                    ImageView ok = messageLayout.findViewById(R.id.love);

                    // Back and cancel both dismiss the dialog and then leave the screen, so
                    // declining to rate still exits.
                    back.setOnClickListener(v -> {
                        ad.dismiss();
                        try {
                            context.exitScreen();
                        } catch (Exception ex) {
                        }
                    });

                    ad.setOnCancelListener(dialogInterface -> {
                        dialogInterface.dismiss();
                        try {
                            context.exitScreen();
                        } catch (Exception ex) {
                        }
                    });

                    // Opens the Play Store listing for this package and only then marks the rating
                    // as done; this path does not call exitScreen.
                    ok.setOnClickListener(v -> {
                        ad.dismiss();
                        CommonUtils.openLink(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                        UserPreferences.setRatingDone(context, true);
                    });

                    text.setText(context.getResources().getString(R.string.ratingMessageText));

                    // Any exception during window setup is swallowed, so show() still runs with
                    // default styling.
                    try {
                        ad.getWindow().setGravity(Gravity.BOTTOM);
                        ad.getWindow().setWindowAnimations(
                                R.style.MessageAnimation);
                        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    } catch (Exception ex) {
                    }
                    ad.show();
                } else {
                    try {
                        context.exitScreen();
                    } catch (Exception ex) {
                    }
                }
            } else {
                // The manager is built on the application context, while the flow is launched
                // against the activity. A successful request exits after the review flow
                // completes; a failed request exits at once.
                ReviewManager manager = ReviewManagerFactory.create(context.getApplicationContext());
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        ReviewInfo reviewInfo = task.getResult();
                        Task<Void> flow = manager.launchReviewFlow(context, reviewInfo);
                        flow.addOnCompleteListener(task2 -> {
                            try {
                                context.exitScreen();
                            } catch (Exception ex) {
                            }
                        });
                    } else {
                        try {
                            context.exitScreen();
                        } catch (Exception ex) {

                        }
                    }
                });

            }
        } else {
            try {
                context.exitScreen();
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Shows the info sheet for one detector type. The title, message and link come from string
     * resources chosen by info, and a list of drawable frames goes to animateTrailer with the
     * value 500. Types with no frames hide the image view, and the type with no link hides the
     * link button.
     */
    public static void showInfo(FutureappsActivity context, Info info) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        // Stays empty for ENABLEWIRELESSCOMPONENTS, whose link button is hidden.
        String link = "";
        alert.setTitle("");
        LayoutInflater layoutInflaterAndroid = context.getLayoutInflater();
        View messageLayout = layoutInflaterAndroid.inflate(R.layout.info, null);
        alert.setView(messageLayout);
        final AlertDialog ad = alert.create();

        ImageView image = messageLayout.findViewById(R.id.info);
        TextView text = messageLayout.findViewById(R.id.message);
        TextView title = messageLayout.findViewById(R.id.title);
        ImageView back = messageLayout.findViewById(R.id.back);
        ImageView link_image = messageLayout.findViewById(R.id.link);

        back.setOnClickListener(v -> ad.dismiss());

        String msg = "";
        String titletext = "";

        // Frames for the image animation; the list stays empty for LENSDETECTOR and WIRELESS,
        // which hide the image instead.
        List<Integer> imageIds = new ArrayList<>();

        if (info == Info.MAGNETOMETER) {
            imageIds.add(R.drawable.m_1);
            imageIds.add(R.drawable.m_2);
            imageIds.add(R.drawable.m_3);

            titletext = context.getResources().getString(R.string.detectWiredCamera);
            msg = context.getResources().getString(R.string.magnetometer_info_message);
            link = context.getResources().getString(R.string.magnetometer_info_link);

        } else if (info == Info.INFRARED) {
            // After the first three frames, i_2 and i_3 alternate, giving seven frames in all.
            imageIds.add(R.drawable.i_1);
            imageIds.add(R.drawable.i_2);
            imageIds.add(R.drawable.i_3);
            imageIds.add(R.drawable.i_2);
            imageIds.add(R.drawable.i_3);
            imageIds.add(R.drawable.i_2);
            imageIds.add(R.drawable.i_3);
            titletext = context.getResources().getString(R.string.detectInfraredCamera);
            msg = context.getResources().getString(R.string.infrared_info_message);
            link = context.getResources().getString(R.string.infrared_info_link);
        } else if (info == Info.LENSDETECTOR) {
            titletext = context.getResources().getString(R.string.lenseDetector);
            msg = context.getResources().getString(R.string.lensDetector_info_message);
            link = context.getResources().getString(R.string.lensDetector_info_link);
            image.setVisibility(View.GONE);
        } else if (info == Info.WIRELESS) {
            titletext = context.getResources().getString(R.string.detectwirelessCamera);
            msg = context.getResources().getString(R.string.wireless_info_message);
            link = context.getResources().getString(R.string.wireless_info_link);
            image.setVisibility(View.GONE);
        } else if (info == Info.ENABLEWIRELESSCOMPONENTS) {
            imageIds.add(R.drawable.all_off);
            imageIds.add(R.drawable.wifi_on);
            imageIds.add(R.drawable.gps_on);
            imageIds.add(R.drawable.all_on);

            titletext = context.getResources().getString(R.string.enable_wireless_component_title);
            msg = context.getResources().getString(R.string.enable_wireless_component_msg);

            link_image.setVisibility(View.GONE);
            // Clears the view's tint so these frames keep their own colors.
            image.setImageTintList(null);
        }


        // A lambda may only capture an effectively final variable, and link is reassigned in the
        // branches above, so a final copy is taken.
        String finalLink = link;

        link_image.setOnClickListener(v -> {
            CommonUtils.openLink(context, finalLink);
            ad.dismiss();
        });

        new AnimationUtils().animateTrailer(image, imageIds, 500L);

        title.setText(titletext);
        text.setText(msg);

        ad.getWindow().setGravity(Gravity.BOTTOM);
        ad.getWindow().setWindowAnimations(R.style.MessageAnimation);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
    }

    /**
     * Shows a generic dialog with the given title and message; the link button stays usable only
     * when link has non-whitespace text.
     */
    public static void showMessage(FutureappsActivity context, String titletext, String msg, final String link) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("");
        LayoutInflater layoutInflaterAndroid = context.getLayoutInflater();
        View messageLayout = layoutInflaterAndroid.inflate(R.layout.messagebox, null);
        alert.setView(messageLayout);
        final AlertDialog ad = alert.create();

        TextView text = messageLayout.findViewById(R.id.message);
        TextView title = messageLayout.findViewById(R.id.title);
        ImageView back = messageLayout.findViewById(R.id.back);
        ImageView link_image = messageLayout.findViewById(R.id.link);

        alert.setOnCancelListener(dialogInterface -> dialogInterface.dismiss());

        back.setOnClickListener(v -> ad.dismiss());

        if (Strings.isEmptyOrWhitespace(link)) {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the views
            // around it do not shift.
            link_image.setVisibility(View.INVISIBLE);
        } else
            link_image.setOnClickListener(v -> {
                CommonUtils.openLink(context, link);
                ad.dismiss();
            });

        title.setText(titletext);
        text.setText(msg);

        ad.getWindow().setGravity(Gravity.BOTTOM);
        ad.getWindow().setWindowAnimations(R.style.MessageAnimation);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
    }

    /**
     * The flag is keyed by the activity's class name in UserPreferences, so each screen asks
     * separately and stops asking once the user agrees there.
     */
    public static void showConsent(FutureappsActivity context, String titletext, String msg) {
        if (UserPreferences.getConsent(context)) {
            return;
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("");
        LayoutInflater layoutInflaterAndroid = context.getLayoutInflater();
        View messageLayout = layoutInflaterAndroid.inflate(R.layout.messagebox_disclaimer, null);
        alert.setView(messageLayout);
        final AlertDialog ad = alert.create();

        TextView text = messageLayout.findViewById(R.id.message);
        TextView title = messageLayout.findViewById(R.id.title);
        TextView back = messageLayout.findViewById(R.id.back);
        TextView agree = messageLayout.findViewById(R.id.agree);

        // Refusing leaves the screen and stores nothing, so the disclaimer appears again on the
        // next visit.
        back.setOnClickListener(v -> {
            ad.dismiss();
            context.exitScreen();
        });

        // Not cancelable, so the back key and outside touches cannot close it; only the back or
        // agree views do.
        ad.setCancelable(false);

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Consent is stored before dismissing, so the early return at the top skips the
                // dialog from then on.
                UserPreferences.setConsent(context, true);
                ad.dismiss();
            }
        });

        title.setText(titletext);
        text.setText(msg);

        ad.getWindow().setGravity(Gravity.BOTTOM);
        ad.getWindow().setWindowAnimations(R.style.MessageAnimation);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
    }

    /**
     * The clicked index is the position in themes; for example, 1 ("Light Theme") stores
     * MODE_NIGHT_NO.
     */
    public static void showThemeDialog(HomeScreen context) {
        final String[] themes = new String[]{
                "Dark Theme", "Light Theme", "Follow System Preference", "Auto Mode"
        };

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Pick Your Theme");
        alert.setItems(themes, (dialog, which) -> {
            switch (which) {
                case 3:
                    UserPreferences.setThemePref(context, MODE_NIGHT_AUTO_TIME);
                    break;
                case 2:
                    UserPreferences.setThemePref(context, MODE_NIGHT_FOLLOW_SYSTEM);
                    break;
                case 1:
                    UserPreferences.setThemePref(context, MODE_NIGHT_NO);
                    break;
                case 0:
                    UserPreferences.setThemePref(context, MODE_NIGHT_YES);
                    break;
                // Any index outside 0 to 3 falls back to auto-time mode.
                default:
                    UserPreferences.setThemePref(context, MODE_NIGHT_AUTO_TIME);
                    break;
            }
            // setThemePref has already applied the mode app-wide; recreating the activity rebuilds
            // it under the new mode.
            context.recreate();
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    public static void showLanguageDialog(HomeScreen context) {
        // TreeMap keeps display names in alphabetical order, so the list reads Arabic, Chinese,
        // Default, English and so on, with "Default" third rather than first. The values are the
        // locale codes.
        Map<String, String> languageMaps = new TreeMap<>();
        languageMaps.put("Default", "Default");
        languageMaps.put("English", "en");
        languageMaps.put("Arabic", "ar");
        languageMaps.put("Chinese", "zh");
        languageMaps.put("French", "fr");
        languageMaps.put("German", "de");
        languageMaps.put("Indonesian", "in");
        languageMaps.put("Italian", "it");
        languageMaps.put("Japanese", "ja");
        languageMaps.put("Korean", "ko");
        languageMaps.put("Marathi", "mr");
        languageMaps.put("Portuguese", "pt");
        languageMaps.put("Russian", "ru");
        languageMaps.put("Spanish", "es");
        languageMaps.put("Tamil", "ta");
        languageMaps.put("Telugu", "te");
        languageMaps.put("Thai", "th");
        languageMaps.put("Turkish", "tr");
        languageMaps.put("Vietnamese", "vi");

        // The array follows the TreeMap's sorted key order, so the which index from the click
        // listener points at the same name.
        final String[] languageList = languageMaps.keySet().toArray(new String[languageMaps.size()]);

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Select App Language");
        alert.setItems(languageList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // "Default" stores the device default locale code from CommonUtils, not the
                // literal word.
                if ("Default".equalsIgnoreCase(languageList[which])) {
                    UserPreferences.setLocale(context, CommonUtils.getDefaultLocale());
                } else {
                    UserPreferences.setLocale(context, languageMaps.get(languageList[which]));
                }
                // Reads the locale back from preferences, applies it, and then recreates the
                // activity so it is rebuilt under the new setting.
                CommonUtils.setLocale(UserPreferences.getLocale(context), context);
                context.recreate();
            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }
}
