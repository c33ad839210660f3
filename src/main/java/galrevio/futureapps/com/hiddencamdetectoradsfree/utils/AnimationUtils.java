/*
 * Drives two repeating effects on an ImageView through a Handler bound to the calling thread's
 * looper. One cycles through a list of image resources at a fixed delay. The other keeps
 * restarting a fading alpha animation. Every start first cancels the pending runnable and resets
 * the shared frame counter.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree.utils;

import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import java.util.List;

/**
 * Each instance keeps only one handler and runnable. Starting another animation cancels the
 * running one first.
 */
public class AnimationUtils {
    private int count=0;
    private Handler handler;
    private Runnable runnable;

    public  void animateTrailer(final ImageView v,
                         final List<Integer> images,
                         final long delayMillis) {

        // The old runnable has to be removed while the fields still point to it, because the next
        // two lines replace them.
        cancelAnimation();
        handler   = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (count < images.size()) {

                        v.setImageResource(images.get(count));
                        v.invalidate();

                } else {
                    // Setting -1 lets the increment below bring count back to 0. With 3 images,
                    // ticks one to three show frames 0, 1 and 2. Tick four only resets the
                    // counter, and tick five shows frame 0 again.
                    count=-1;
                }
                count++;
                // The runnable posts itself again each time, so the loop stops only through
                // cancelAnimation.
                handler.postDelayed(runnable, delayMillis);
            }
        };
        handler.postDelayed(runnable, 0);
    }

    public  void cancelAnimation(){
        // Resetting count here makes the next animateTrailer start from the first image.
        count=0;
        if(handler!=null){
            handler.removeCallbacks(runnable);
        }

    }



    public void animateScanning(final ImageView v, final long delayMillis){
        cancelAnimation();
        handler   = new Handler();
         runnable = new Runnable() {
            @Override
            public void run() {

                animateScanning(v);
                handler.postDelayed(runnable, delayMillis);
            }
        };
        // The first fade starts after 5000 ms. After that, every delayMillis a new infinite
        // animation replaces the one already running on the view.
        handler.postDelayed(runnable, 5000);

    }

    private void animateScanning(View view){

        Animation animation = new AlphaAnimation(1, .3f); //fade from fully opaque to 30% opacity
        animation.setDuration(1000); //1 second duration for each animation cycle
         animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatCount(Animation.INFINITE); //repeating indefinitely
        animation.setRepeatMode(Animation.REVERSE); //animation will start from end point once ended.

        // Passing false lets the child animation keep its own interpolator instead of one shared
        // by the set.
        AnimationSet animationSet= new AnimationSet(false);
        animationSet.addAnimation(animation);
        view.startAnimation(animationSet);
    }
}
