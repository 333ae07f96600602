/*
 * Implements interface e.p.a.a.b.d.a_2 and keeps a reference to the Recorder it was built for.
 */
package app.main.voice.record;

public class RecordProgressListener implements e.p.a.a.b.d.a_2 {

    public final Recorder recorder;

    public RecordProgressListener(Recorder recorder) {
        this.recorder = recorder;
    }
}
