/*
 * Reverses a WAV file in memory. It reads the whole file, checks the RIFF header, and walks the
 * chunks to learn the frame size and find the sample data. It then writes a copy in which only the
 * data frames have swapped places.
 */
package app.main.voice.record;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/**
 * Reverses a recorded WAV: the sample frames in reverse order, every other byte of the file kept.
 */
public class VoiceReverser {

    /**
     * Writes the reversal of source to target; throws IOException when source is no PCM WAV.
     */
    public static void reverse(File source, File target) throws IOException {
        byte[] wav = Files.readAllBytes(source.toPath());
        ByteBuffer buffer = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        if (wav.length < 12 || buffer.getInt(0) != 0x46464952 || buffer.getInt(8) != 0x45564157) {
            throw new IOException("not a WAV file: " + source);
        }
        // Stays 0 until a format chunk is read, so a data chunk that comes first ends the walk
        // with an IOException.
        int frameSize = 0;
        // Walks the chunks after "RIFF" size "WAVE": "fmt " gives the frame size, "data" the samples.
        for (int at = 12; at + 8 <= wav.length; ) {
            int id = buffer.getInt(at);
            int size = buffer.getInt(at + 4);
            int start = at + 8;
            if (id == 0x20746d66 && start + 14 <= wav.length) {
                // Read from the format chunk's block-align field, the bytes of one frame across
                // all channels, such as 4 for 16-bit stereo.
                frameSize = buffer.getShort(start + 12);
            } else if (id == 0x61746164) {
                if (frameSize <= 0) {
                    break;
                }
                int end = Math.min(start + size, wav.length);
                // A trailing partial frame stays in place: 10 data bytes with 4-byte frames give 2
                // frames and leave the last 2 bytes as they were.
                int frames = (end - start) / frameSize;
                byte[] reversed = wav.clone();
                for (int i = 0; i < frames; i++) {
                    // Frame i goes to slot frames-1-i, so with 3 frames, frames 0 and 2 swap and
                    // frame 1 stays.
                    System.arraycopy(wav, start + i * frameSize, reversed, start + (frames - 1 - i) * frameSize, frameSize);
                }
                try (OutputStream out = new FileOutputStream(target)) {
                    out.write(reversed);
                }
                return;
            }
            // Chunks are padded to an even length, so a chunk of size 5 is followed by the next
            // header 6 bytes after its data starts.
            at = start + size + (size & 1);
        }
        throw new IOException("no PCM data in " + source);
    }
}
