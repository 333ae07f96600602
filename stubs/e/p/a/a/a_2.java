// Stand-in for the recorder library's manager under the short name Recorder calls: it keeps the
// application, the recording config, the target file and the listeners that RecordService uses.
package e.p.a.a;

import android.app.Application;

public class a_2 {
    public static a_2 instance;

    /** The application; RecordService is started only once it is set. */
    public Application a;
    public e.p.a.a.b.a_2 config = new e.p.a.a.b.a_2();
    public String filePath;
    public e.p.a.a.b.d.a_2 progressListener;
    public e.p.a.a.b.d.b_2 stateListener;

    public static a_2 b() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Sets the output format. */
    public void a(e.p.a.a.b.a_2.a_3 format) {
        config.a = format;
    }

    /** The current config. */
    public e.p.a.a.b.a_2 a() {
        return config;
    }

    public void a(e.p.a.a.b.a_2 config) {
        this.config = config;
    }

    public void a(e.p.a.a.b.d.a_2 listener) {
        progressListener = listener;
    }

    public void a(e.p.a.a.b.d.b_2 listener) {
        stateListener = listener;
    }

    /** The file the next recording is written to. */
    public void a(String filePath) {
        this.filePath = filePath;
    }
}
