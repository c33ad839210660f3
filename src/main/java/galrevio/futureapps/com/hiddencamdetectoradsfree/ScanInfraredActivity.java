package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;

/**
 * Shows a live camera preview under a blinking indicator. The camera is opened and released by the
 * surface callbacks.
 */
public class ScanInfraredActivity extends Activity{

	/**
	 * Static, so it is shared by every instance. Each failure path and surface teardown releases
	 * it and sets it to null.
	 */
	private static Camera mCamera;
	private SurfaceView surface_view;
	SurfaceHolder.Callback sh_ob = null;
	SurfaceHolder surface_holder = null;
	SurfaceHolder.Callback sh_callback = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_infrared);
		RelativeLayout parent = (RelativeLayout) findViewById(R.id.parent);
		CustomFont.overrideFonts(this, parent);
		ImageView blinker = (ImageView) findViewById(R.id.imageView5);

	     Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
	     animation.setDuration(500); // duration - half a second
	     animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
	     animation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
	     animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the button will fade back in
	     blinker.startAnimation(animation);
	     
	     SurfaceView surface_view = (SurfaceView) findViewById(R.id.surfaceView); 
         /** Geting a handle to the surface holder */ 
         if(surface_holder==null)
         surface_holder = surface_view.getHolder(); 
          
         /** Create the callback */ 
         sh_callback = my_callback();
         // The camera is opened only once the surface exists, from surfaceCreated.
         surface_holder.addCallback(sh_callback);
	}
	
	/** Create the camera callback function*/ 
    private SurfaceHolder.Callback my_callback() { 
        return new SurfaceHolder.Callback() { 
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) { 
                // Null if opening or attaching the display failed earlier.
                if (mCamera != null) { 
                    /** Stops the preview */ 
                    mCamera.stopPreview(); 
                    /** Releases the camera object */ 
                    mCamera.release(); 
                    mCamera = null; 
                } 
            } 
            @Override
            public void surfaceCreated(SurfaceHolder holder) { 
                 
                try {
                	/** Opens the camera object */ 
                    mCamera = Camera.open();
                    
                    Camera.Parameters params = mCamera.getParameters();

                    // Each setting has its own try, so a device that rejects one setting still
                    // gets the other. Rejections are ignored; after a rejected flash mode the
                    // camera's own parameters are read again, so it is not sent a second time.
                    try
                    {
                    	params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    	mCamera.setParameters(params);
                    }catch(Exception ex){ params = mCamera.getParameters(); }
                    try
                    {
                    	params.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_FLUORESCENT);
                		mCamera.setParameters(params);
                    }catch(Exception ex){}
                    // Rotates the preview 90 degrees for portrait display.
                    mCamera.setDisplayOrientation(90);
                     
                    try { 
                    	 /** Sending the surface holder to the camera object */ 
                        mCamera.setPreviewDisplay(holder);
                    } catch (IOException e) { 
                        // After this, mCamera is null, so startPreview in surfaceChanged throws
                        // and its catch shows the toast.
                        if (mCamera != null) { 
                        	/** Releases the camera object */ 
                            mCamera.release(); 
                            mCamera = null; 
                        } 
                    } 
                } catch (Exception e) {
                	// Reached when Camera.open or a later call fails, for example while another
                	// app holds the camera.
                	Toast.makeText(getBaseContext()
						,"Close other apps that are using camera", Toast.LENGTH_LONG).show();
                	if (mCamera != null) { 
                    	/** Releases the camera object */ 
                        mCamera.release(); 
                        mCamera = null; 
                    } 
                }
            } 
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { 
                 // Runs after surfaceCreated, so the preview starts only once the display is
                 // attached.
                 try{
                 /** 
                  * Starts displaying the live preview images from the Camera 
                  * images to the surface 
                  */
                 mCamera.startPreview();
                 }catch (Exception e) {
                 	Toast.makeText(getBaseContext()
 						,"Close other apps that are using camera", Toast.LENGTH_LONG).show();
                 	if (mCamera != null) { 
                     	/** Releases the camera object */ 
                         mCamera.release(); 
                         mCamera = null; 
                     } 
                 }
            } 
        };
    }

	@Override
	public void onBackPressed() {
		  super.onBackPressed();
	}
	
}
