package galrevio.futureapps.com.hiddencamdetectoradsfree.utils;

import android.media.AudioManager;
import android.media.ToneGenerator;

public class SoundUtils {
    /**
     * One generator, shared by all callers, created at class load on the music stream at full
     * volume.
     */
    private static ToneGenerator toneGen = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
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
                    toneGen.startTone(ToneGenerator.TONE_PROP_ACK, duration);
                } catch (Exception ex1) {
                    try {
                        toneGen.startTone(ToneGenerator.TONE_DTMF_1, duration);
                    } catch (Exception ex2) {
                    }
                }
                break;
            }
            case POTENTIAL: {
                try {
                    toneGen.startTone(ToneGenerator.TONE_PROP_NACK, duration);
                } catch (Exception ex1) {
                    try {
                        toneGen.startTone(ToneGenerator.TONE_DTMF_0, duration);
                    } catch (Exception ex2) {
                    }
                }
                break;
            }
        }
    }
}
