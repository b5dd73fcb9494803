package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * The click heard when a touch places a marker: the system's key-click effect.
 */
public class FeedbackPlayer {
    private static AudioManager audioManager;

    private FeedbackPlayer() {
    }

    public static void init(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Silent until init, and while the ringer is not in normal mode.
     */
    public static void play() {
        if (!isMuted()) {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 1.0f);
        }
    }

    public static boolean isMuted() {
        return audioManager == null || audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }
}
