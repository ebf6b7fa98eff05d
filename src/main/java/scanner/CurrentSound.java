package scanner;

import sound.SoundItem;

/** The TTS sound (pitch and speed) chosen in the sound settings, as the text screen last read it. */
public final class CurrentSound {
    public static SoundItem currentSound;

    private CurrentSound() {
    }
}
