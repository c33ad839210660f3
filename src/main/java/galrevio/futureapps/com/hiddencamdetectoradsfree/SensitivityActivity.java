/*
 * Lets the user set the value stored under "Sensitivity" in the private "HCDETECTOR" preferences
 * with a seek bar. The bar shows 130 minus the stored value. Every progress change writes the new
 * value back at once, so there is no separate save step. Menu items other than about are passed to
 * a Menu object, whose menuAction result is returned.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class SensitivityActivity extends AppCompatActivity {

	/**
	 * A stored value of 65 maps to a bar position of 65 as well.
	 */
	private int sensitivityVal = 65;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sensitivity);
		RelativeLayout parent = (RelativeLayout) findViewById(R.id.parent);
		CustomFont.overrideFonts(this, parent);
		{

			final SeekBar sensitivity = (SeekBar) findViewById(R.id.seekBar);
			 final TextView sensText = (TextView) findViewById(R.id.sentivityText);

			 final SharedPreferences prefs = getBaseContext()
					 .getSharedPreferences("HCDETECTOR", Context.MODE_PRIVATE);
			 sensitivityVal = prefs.getInt("Sensitivity", 65); 
			// the bar shows the inverse of the stored threshold
			sensitivity.setProgress(130-sensitivityVal);
			sensText.setText(String.valueOf(130-sensitivityVal)+"%");
			 sensitivity.setOnSeekBarChangeListener(
			            new SeekBar.OnSeekBarChangeListener() {

			                @Override
			                public void onStopTrackingTouch(SeekBar seekBar) {
			                   
			                }

			                @Override
			                public void onStartTrackingTouch(SeekBar seekBar) {
			                    
			                }

			                @Override
			                public void onProgressChanged(SeekBar seekBar, int progress,
			                                              boolean fromUser) {
			                    // The stored value is 130 minus progress. Moving the bar to 80
			                    // stores 50 and shows 80%, and the inverse mapping in onCreate
			                    // puts the bar back at 80 on the next visit.
			                    sensitivityVal=100-progress+30;
			                    sensText.setText(String.valueOf(progress)+"%");
			                    SharedPreferences.Editor editor = prefs.edit();
			                    editor.putInt("Sensitivity", sensitivityVal);
								// commit writes synchronously before it returns, and this happens
								// on every progress step of a drag.
								editor.commit();
			                }
			          });
		}
		
	}


	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_sensitivity, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The about item is consumed here and nothing else is done with it.
		if (id == R.id.about) {
			return true;
		}

		Menu menu = new Menu();
		return menu.menuAction(id,this);
	}

}
