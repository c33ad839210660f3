/*
 * Walks a view tree depth first and sets one font on each TextView leaf. ViewGroups are only
 * descended into, never styled themselves.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

/**
 * Gives every TextView (buttons included) under a view the app's font.
 */
public class CustomFont {

    public static void overrideFonts(Context context, View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                overrideFonts(context, group.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            // The font is loaded anew for each TextView reached, so a tree without any TextView
            // never loads it.
            Typeface font = ResourcesCompat.getFont(context, R.font.poppins_regular);
            ((TextView) view).setTypeface(font);
        }
    }
}
