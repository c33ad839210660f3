/*
 * Shows the story layout and wires two click handlers. Back closes the activity. Share sends a
 * fixed text from resources through a system chooser.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import galrevio.futureapps.com.hiddencamdetectoradsfree.business.FutureappsActivity;

/**
 * Invites the user to share their hidden camera story through any app that takes text.
 */
public class TellYourStoryScreen extends FutureappsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById; otherwise the lookups return null and the
        // setOnClickListener calls throw.
        setContentView(R.layout.activity_tell_your_story_screen);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes only this screen and drops back to whatever started it.
                finish();
            }
        });

        View share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.tell_story_share));
                // Wrapping the intent in a chooser makes the system ask each time which app takes
                // the text/plain message, with the tellStory string as the chooser's title.
                startActivity(Intent.createChooser(i, getResources().getString(R.string.tellStory)));
            }
        });
    }
}
