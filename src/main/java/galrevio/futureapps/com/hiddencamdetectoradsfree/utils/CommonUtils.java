package galrevio.futureapps.com.hiddencamdetectoradsfree.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import galrevio.futureapps.com.hiddencamdetectoradsfree.R;

import java.util.Locale;

/**
 * Static helpers shared by the screens: links, support mail, device name and the app's language.
 */
public class CommonUtils {

    private static final String SUPPORT_EMAIL = "support@apps.example";

    /**
     * Opens the page in a browser. Where no app can open it, nothing happens.
     */
    public static void openLink(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Opens a mail chooser addressed to the support address.
     */
    public static void sendEmail(Context context) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{SUPPORT_EMAIL});
        i.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        try {
            context.startActivity(Intent.createChooser(i, context.getResources().getString(R.string.menu_email)));
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * The device's maker and model, e.g. "Google Pixel 4".
     */
    public static String getDeviceName(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The device's own language code, whatever language the app shows.
     */
    public static String getDefaultLocale() {
        return Resources.getSystem().getConfiguration().locale.getLanguage();
    }

    /**
     * Returns a context whose configuration shows the given language code.
     */
    public static Context setLocale(String language, Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }
}
