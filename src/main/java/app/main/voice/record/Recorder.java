/*
 * Shared recording controller, created lazily by getInstance. init stores the Application and
 * format in the manager returned by e.p.a.a.a_2.b(), writes 16000 and 3 into two config fields,
 * and registers a progress listener and a status listener, both pointing back to this object.
 * start sets the output path and passes the stored Application to RecordService.a. stop passes it
 * to RecordService.b, and RecordStatusListener then updates recording and notifies listeners. init
 * must run first; without it, start only logs an error.
 */
package app.main.voice.record;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Recorder {

    public String tag = Recorder.class.getSimpleName();
    /**
     * Callers add RecordFileListener instances here; RecordStatusListener loops over them on
     * status ordinals 1 and 4.
     */
    public List<RecordFileListener> listeners = new ArrayList<>();
    public boolean recording = false;
    public String savePath;
    /**
     * Written only by createFile, and only when that call actually creates a new file.
     */
    public String filePath;
    /**
     * Stays -1 until start stores the caller's id.
     */
    public int sessionId = -1;
    public static int sessionCount;
    public static Recorder instance;
    public e.p.a.a.b.a_2.a_3 format = e.p.a.a.b.a_2.a_3.MP3;

    public void init(Application application) {
        e.p.a.a.a_2.b().a = application;
        e.p.a.a.c.a_2.a = false;
        e.p.a.a.a_2.b().a(format);
        // 设置录音采样率(Hz)
        e.p.a.a.b.a_2 sampleRateConfig = e.p.a.a.a_2.b().a();
        sampleRateConfig.d = 16000;
        e.p.a.a.a_2.b().a(sampleRateConfig);
        // 设置录音的声道
        e.p.a.a.b.a_2 channelConfig = e.p.a.a.a_2.b().a();
        channelConfig.c = 3;
        e.p.a.a.a_2.b().a(channelConfig);
        // 实时监听录音事件
        e.p.a.a.a_2.b().a(new RecordProgressListener(this));
        e.p.a.a.a_2.b().a(new RecordStatusListener(this));
    }

    public void start(String filePath, int sessionId) {
        // The path is handed to the manager before the null check, so it is set even when start
        // then only logs because init never ran.
        e.p.a.a.a_2.b().a(filePath);
        e.p.a.a.a_2 manager = e.p.a.a.a_2.b();
        if (manager.a == null) {
            e.p.a.a.c.a_2.b("e.p.a.a.a", "\u672a\u8fdb\u884c\u521d\u59cb\u5316");
        } else {
            e.p.a.a.c.a_2.c("e.p.a.a.a", "start...");
            RecordService.a(manager.a);
        }
        // Stored whether or not the recording was actually started.
        this.sessionId = sessionId;
    }

    public void stop() {
        Application application = e.p.a.a.a_2.b().a;
        if (application != null) {
            RecordService.b(application);
        }
    }

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static Recorder getInstance() {
        if (instance == null) {
            instance = new Recorder();
        }
        return instance;
    }

    public final void createFile(File file) {
        try {
            // If the file already exists, it is left untouched and filePath keeps its previous
            // value. An IOException is printed and also leaves filePath unchanged.
            if (!file.exists()) {
                boolean newFile = file.createNewFile();
                if (newFile) {
                    filePath = file.getAbsolutePath();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void setSavePath(File file) {
        // Only the path string is stored; nothing is created on disk here.
        savePath = file.getAbsolutePath();
    }
}
