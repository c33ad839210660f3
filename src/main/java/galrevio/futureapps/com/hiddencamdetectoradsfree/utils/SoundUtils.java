package galrevio.futureapps.com.hiddencamdetectoradsfree.utils;

import android.media.AudioManager;
import android.media.ToneGenerator;

public class SoundUtils {
    /**
     * One generator, shared by all callers, created at class load on the music stream at volume
     * 100, the top of ToneGenerator's range.
     */
    private static ToneGenerator toneGen = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
    public enum Signal {
        POSITIVE, POTENTIAL
    }

    /**
     * Plays the tone for the signal for duration milliseconds. A failure of both tones is ignored,
     * but a null signal throws from the switch.
     */
    public static void beep(Signal signal, Integer duration) {
        // Falls back to a second tone if the first one cannot be played
        switch (signal) {
            case POSITIVE: {
                try {
                    toneGen.startTone(25, duration);
                } catch (Exception ex1) {
                    try {
                        toneGen.startTone(1, duration);
                    } catch (Exception ex2) {
                    }
                }
                break;
            }
            case POTENTIAL: {
                try {
                    toneGen.startTone(26, duration);
                } catch (Exception ex1) {
                    try {
                        toneGen.startTone(0, duration);
                    } catch (Exception ex2) {
                    }
                }
                break;
            }
        }
    }
}
