// Stand-in for the recorder library's config under the short name Recorder calls.
package e.p.a.a.b;

import android.media.AudioFormat;

public class a_2 {
    /** Output formats. The stand-in can't encode MP3: it always writes 16-bit PCM WAV. */
    public enum a_3 {
        MP3, WAV, PCM
    }

    public a_3 a = a_3.WAV;
    /** Channel config, as AudioFormat's channel constants. */
    public int c = AudioFormat.CHANNEL_IN_MONO;
    /** Sample rate in Hz. */
    public int d = 16000;
}
