/*
 * Handles the options-menu items shared by the app's screens, choosing what to do from the
 * selected item id. Each branch builds an intent and starts it from the given activity: share
 * text, the store page, an uninstall dialog, the infrared or sensitivity screen, web pages, a
 * video, or a support email. Only the uninstall branch has state of its own: a dialog whose
 * checkboxes relabel its negative button and become the body of an email. The class has no fields,
 * so callers can create a new instance for each call.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Menu {
    /**
     * Returns true for every id, including ids no branch matches, because handled starts as true
     * and is never set to false. Callers return this value to the framework as the menu result.
     */
    public Boolean menuAction(int id, final Activity context){
        Boolean handled = true;
        if (id == R.id.action_cam_types) {
            // The share text appends this app's package name to a store link, so the link follows
            // whatever package the app is installed as.
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "Detect hidden cameras in hotels, malls and changing rooms using this Hidden camera detector app.Try now - https://play.google.com/store/apps/details?id=" + context.getPackageName();
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Stay secure and safe with Hidden camera detector app");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when context does not have a task
            // stack of its own.
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
            handled = true;
        }else if(id == R.id.support){

            // The market: scheme needs a store app to handle it; if none exists, the
            // ActivityNotFoundException becomes a long toast instead of a crash.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Google play store not found", Toast.LENGTH_LONG).show();
            }
            handled = true;
        }
        else if(id==R.id.uninstall){
            // Builds a vertical layout holding a message and three reason checkboxes; the final
            // locals are captured by the listeners below.
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            final EditText edittext = new EditText(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView text = new TextView(context);
            text.setText("Though you don't need this app at this moment, don't you think there can be a time, when perhaps you wish you could have this app?");
            final CheckBox checkBox1 = new CheckBox(context);
            checkBox1.setText("This app is not working");
            final CheckBox checkBox2 = new CheckBox(context);
            checkBox2.setText("It needs more feature");
            final CheckBox checkBox3 = new CheckBox(context);
            checkBox3.setText("I am not aware how to use it");
            layout.addView(text);
            layout.addView(checkBox1);
            layout.addView(checkBox2);
            layout.addView(checkBox3);

            layout.setPadding(10, 10, 10, 10);

            // Cancels when nothing is checked, otherwise mails the checked reasons
            DialogInterface.OnClickListener negativeListner = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if(!checkBox1.isChecked() && !checkBox2.isChecked() && !checkBox3.isChecked()) {
                        dialog.cancel();
                    }else{
                        String body = "Hey there, I am uninstalling this app because, \n";
                        if(checkBox1.isChecked()){
                            body+=checkBox1.getText()+" \n";
                        }
                        if(checkBox2.isChecked()){
                            body+=checkBox2.getText()+" \n";
                        }
                        if(checkBox3.isChecked()){
                            body+=checkBox3.getText()+" \n";
                        }
                        body+="Regards, \n";
                        body+="Hidden Camera detector user \n";

                        Intent i = new Intent(Intent.ACTION_SEND);
                        // The message/rfc822 type limits the chooser to mail apps; if none is
                        // installed, a short toast is shown instead.
                        i.setType("message/rfc822");
                        i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"support@apps.example"});
                        i.putExtra(Intent.EXTRA_SUBJECT, "Uninstalling HCD | Need help");
                        i.putExtra(Intent.EXTRA_TEXT   , body);
                        try {
                            context.startActivity(Intent.createChooser(i, "Choose Gmail or Mail"));
                        } catch (android.content.ActivityNotFoundException e) {
                            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };

            alert.setTitle("Thank you for using HCD");
            alert.setView(layout);
            // Uninstall sends ACTION_DELETE for this package, and the system then asks the user to
            // confirm the removal.
            alert.setPositiveButton("Uninstall", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent intent = new Intent(Intent.ACTION_DELETE);
                    intent.setData(Uri.parse("package:"+context.getPackageName()));
                    context.startActivity(intent);
                }
            });

            alert.setNegativeButton("Cancel", negativeListner);
            // The listeners are attached after show() because AlertDialog.getButton returns null
            // until the dialog has been created.
            final AlertDialog dialog = alert.show();
            // All three listeners run the same check, so whichever box changes, the negative
            // button reads Cancel when no box is checked and "Ask us help" otherwise. Its click
            // handler tests the same condition, so the label always matches the action.
            checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(!checkBox1.isChecked() && !checkBox2.isChecked() && !checkBox3.isChecked()) {
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText("Cancel");
                    }else{
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText("Ask us help");
                    }
                }
            });
            checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(!checkBox1.isChecked() && !checkBox2.isChecked() && !checkBox3.isChecked()) {
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText("Cancel");
                    }else{
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText("Ask us help");
                    }
                }
            });
            checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(!checkBox1.isChecked() && !checkBox2.isChecked() && !checkBox3.isChecked()) {
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText("Cancel");
                    }else{
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText("Ask us help");
                    }
                }
            });
            handled = true;
        }else if(id == R.id.scanInfrared){
            // In-app screens open with a plain explicit intent started from the calling activity.
            Intent mainIntent = new Intent(context,ScanInfraredActivity.class);
            context.startActivity(mainIntent);
            handled = true;
        }else if(id == R.id.sensitivty){
            Intent mainIntent = new Intent(context,SensitivityActivity.class);
            context.startActivity(mainIntent);
            handled = true;
        }
        else if(id == R.id.privacy_policy){

            try{
                // Any failure to open the page, such as no browser, is ignored.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/hcd-privacy-policy/"));
                context.startActivity(browserIntent);
            }catch(Exception e){

            }
            handled = true;
        }else if(id == R.id.youtube){

            // The video is tried first in the app through its vnd.youtube scheme; if no app
            // handles that scheme, the same id opens as a web page.
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + "8IpwKHYYMl0"));
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.youtube.com/watch?v=" + "8IpwKHYYMl0"));
            try {
                context.startActivity(appIntent);
            } catch (ActivityNotFoundException ex) {
                context.startActivity(webIntent);
            }
            handled = true;
        }
        else if(id == R.id.howToUse){

            try{
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/hcd-how-to-use"));
                context.startActivity(browserIntent);
            }catch(Exception e){

            }
            handled = true;
        }
        else if(id == R.id.writeus){

            // Uses the same mail intent as the uninstall branch, but with a fixed greeting and no
            // reasons added.
            String body = "Hi Acme, \n";
            body+="I have issue with hidden camera detector gold- \n";
            body+="Regards, \n";
            body+="Hidden Camera detector user \n";

            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"support@apps.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, "I have query for hidden camera detector app");
            i.putExtra(Intent.EXTRA_TEXT   , body);
            try {
                context.startActivity(Intent.createChooser(i, "Choose Gmail or Mail"));
            } catch (android.content.ActivityNotFoundException e) {
                Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
            handled = true;
        }
        return handled;
    }
}
