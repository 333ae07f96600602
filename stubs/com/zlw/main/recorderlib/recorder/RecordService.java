// Stand-in for the recorder library's service: starts and stops the microphone recording that
// e.p.a.a.b.b_2 does for the manager's current file and config.
package com.zlw.main.recorderlib.recorder;

import android.content.Context;

import e.p.a.a.b.b_2;

public class RecordService {
    /** Starts recording into the manager's file. */
    public static void a(Context context) {
        e.p.a.a.a_2 manager = e.p.a.a.a_2.b();
        b_2.INSTANCE.start(manager.filePath, manager.a());
    }

    /** Stops recording; the file is complete when FINISH is reported. */
    public static void b(Context context) {
        b_2.INSTANCE.stop();
    }
}
