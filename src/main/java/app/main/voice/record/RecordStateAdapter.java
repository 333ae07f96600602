/*
 * Implements b.b_2 with two callbacks, a() and b(), that both do nothing.
 */
package app.main.voice.record;

public class RecordStateAdapter implements b.b_2 {

    public RecordStateAdapter(RecordProgressListener listener) {
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }
}
