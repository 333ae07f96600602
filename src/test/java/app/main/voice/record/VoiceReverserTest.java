/*
 * Builds small mono 16-bit WAV files in memory and checks that reversing one writes an identical
 * file whose 2-byte samples run in reverse order. The RIFF header, the format chunk and an
 * odd-sized chunk before the samples stay as they were. Input that is not a RIFF WAV must fail
 * with IOException. It runs on plain JUnit with a temporary folder, without Robolectric.
 */
package app.main.voice.record;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VoiceReverserTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a 4-byte id, a little-endian length and the payload, plus one zero pad byte when the
     * length is odd. The length field keeps the unpadded size, so a 3-byte payload takes 12 bytes.
     */
    static byte[] chunk(String id, byte[] payload) {
        ByteBuffer chunk = ByteBuffer.allocate(8 + payload.length + (payload.length & 1)).order(ByteOrder.LITTLE_ENDIAN);
        return chunk.put(id.getBytes()).putInt(payload.length).put(payload).array();
    }

    /** A mono 16-bit WAV with an odd-sized chunk before the samples. */
    static byte[] wav(byte[] samples) throws IOException {
        ByteBuffer fmt = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        // These are PCM format 1, one channel, 8000 Hz, byte rate 16000 (8000 × 2), block align 2
        // and 16 bits per sample.
        fmt.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write("WAVE".getBytes());
        body.write(chunk("fmt ", fmt.array()));
        body.write(chunk("LIST", new byte[]{7, 7, 7}));
        body.write(chunk("data", samples));
        // The RIFF size counts everything after itself: WAVE plus all chunks.
        ByteBuffer riff = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes()).putInt(body.size());
        return ByteBuffer.allocate(8 + body.size()).put(riff.array()).put(body.toByteArray()).array();
    }

    @Test
    public void samplesComeOutInReverseOrderWithEverythingElseKept() throws Exception {
        File source = folder.newFile("voice.wav");
        File target = new File(folder.getRoot(), "reverse_voice.wav");
        // The four samples 1, 2, 3 and -1 are little-endian pairs. Reversed they become -1, 3, 2,
        // 1, and each pair keeps its own byte order.
        Files.write(source.toPath(), wav(new byte[]{1, 0, 2, 0, 3, 0, -1, -1}));
        VoiceReverser.reverse(source, target);
        assertArrayEquals(wav(new byte[]{-1, -1, 3, 0, 2, 0, 1, 0}), Files.readAllBytes(target.toPath()));

        Files.write(source.toPath(), "ID3 not a wav file".getBytes());
        assertThrows(IOException.class, () -> VoiceReverser.reverse(source, target));
    }
}
