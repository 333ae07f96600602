// Stand-in for the recorder library's recording helper: records 16-bit PCM from AudioRecord on a
// thread of its own into a WAV file, and reports each state to the manager's state listener on the
// main thread. It writes WAV whatever format the config names.
package e.p.a.a.b;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class b_2 {
    /** Recording states, in the order the listeners rely on. */
    public enum e_2 {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }

    public static final b_2 INSTANCE = new b_2();
    public static final int HEADER_SIZE = 44;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile boolean running;
    public Thread thread;

    public synchronized void start(final String filePath, a_2 config) {
        if (thread != null || filePath == null) {
            return;
        }
        final int sampleRate = config.d;
        // Each set bit of a channel mask is one channel; the legacy mono and stereo values fit too.
        final int channels = Integer.bitCount(config.c);
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(sampleRate, config.c, AudioFormat.ENCODING_PCM_16BIT), 2048);
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, config.c,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        final byte[] buffer = new byte[bufferSize];
        audioRecord.startRecording();
        running = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try (RandomAccessFile file = new RandomAccessFile(filePath, "rw")) {
                    file.setLength(0);
                    file.write(new byte[HEADER_SIZE]);
                    while (running) {
                        int read = audioRecord.read(buffer, 0, buffer.length);
                        if (read > 0) {
                            file.write(buffer, 0, read);
                        } else if (read < 0) {
                            break;
                        } else {
                            Thread.sleep(5);
                        }
                    }
                    file.seek(0);
                    file.write(header((int) file.length() - HEADER_SIZE, sampleRate, channels));
                } catch (IOException | InterruptedException e) {
                    Log.e("RecordHelper", "recording failed", e);
                } finally {
                    audioRecord.stop();
                    audioRecord.release();
                }
            }
        }, "RecordHelper");
        thread.start();
        notifyState(e_2.RECORDING);
    }

    /** Waits for the file to be complete, then reports STOP and FINISH. */
    public synchronized void stop() {
        if (thread == null) {
            return;
        }
        running = false;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        thread = null;
        notifyState(e_2.STOP);
        notifyState(e_2.FINISH);
    }

    public void notifyState(final e_2 state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                e.p.a.a.b.d.b_2 listener = e.p.a.a.a_2.b().stateListener;
                if (listener != null) {
                    listener.a(state);
                }
            }
        });
    }

    /** The 44-byte RIFF header of a 16-bit PCM WAV. */
    public static byte[] header(int dataSize, int sampleRate, int channels) {
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels);
        header.putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        header.put("data".getBytes()).putInt(dataSize);
        return header.array();
    }
}
