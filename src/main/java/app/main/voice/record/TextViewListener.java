/*
 * Callbacks for a TextView being attached or detached, and for receiving timed text.
 */
package app.main.voice.record;

import android.media.TimedText;
import android.widget.TextView;

public interface TextViewListener {
    void onTextAttached(TextView view);

    void onTextDetached(TextView view);

    void onTimedText(TimedText text);
}
