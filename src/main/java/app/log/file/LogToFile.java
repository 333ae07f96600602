/*
 * Asynchronous file logger. enqueueLog puts entries on a concurrent queue and wakes one daemon
 * thread, which is started on the first call. That thread drains the queue and passes each entry
 * to writeToFile. writeToFile gives every line a time and tag prefix and appends it to a per-day
 * .bin file in external storage. It opens a stream when none is open or the stored expiry has
 * passed. Entries whose key differs from the fixed key string are polled and dropped.
 */
package app.log.file;

import android.os.Build;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import app.log.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LogToFile {
  public static OutputStream fileStream = null;
  public static long fileExpireTime = -1L;

  /**
   * Each entry is {key, Long timestamp, tag, content, Boolean flush}; run casts by these
   * positions, so producers must keep this order.
   */
  public static ConcurrentLinkedQueue<Object[]> pendingLogs = new ConcurrentLinkedQueue<>();
  public static final Object writeLock = new Object();
  public static LogWriterTask writerTask = null;

  public static class LogWriterTask implements Runnable {
    public volatile boolean running = true;

    public LogWriterTask() {
    }

    @Override
    public void run() {
      while (running) {
        try {
          Object[] log = pendingLogs.poll();
          if (log != null) {
            if ("com.qihoo360.mobilesafe.com.kwad.sdk.log.d".equals(log[0])) {
              writeToFile((Long) log[1], (String) log[2], (String) log[3], (Boolean) log[4]);
            }
          } else {
            synchronized (writeLock) {
              // The wait is capped at 30 seconds, so a notify that arrives before the wait starts
              // delays the next write by at most that long instead of forever.
              writeLock.wait(30000L);
            }
            if (pendingLogs.isEmpty() && fileStream != null) {
              fileStream.flush();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Synchronized on the class so only one caller creates the writer thread. On that first call it
   * also queues two blank entries and a brand/model header, all with the same timestamp, ahead of
   * the caller's entry.
   */
  public static synchronized void enqueueLog(String keyName, String tag, String content, boolean immediateFlush) {
    long now = System.currentTimeMillis();
    if (writerTask == null) {
      writerTask = new LogWriterTask();
      Thread writerThread = new Thread(writerTask);
      writerThread.setName("LogToFile.Thread");
      writerThread.setDaemon(true);
      writerThread.setPriority(Thread.MIN_PRIORITY);
      writerThread.start();

      pendingLogs.offer(new Object[]{keyName, now, tag, " ", immediateFlush});
      pendingLogs.offer(new Object[]{keyName, now, tag, " ", immediateFlush});
      String headerLine = "---- Phone=" + Build.BRAND + "/" + Build.MODEL + " ----";
      pendingLogs.offer(new Object[]{keyName, now, tag, headerLine, immediateFlush});
    }

    pendingLogs.offer(new Object[]{keyName, System.currentTimeMillis(), tag, content, immediateFlush});
    synchronized (writeLock) {
      writeLock.notify();
    }
  }

  public static void writeToFile(long timestamp, String tag, String content, Boolean immediateFlush) {
    if (content != null) {
      // split drops trailing empty strings, so a trailing newline in the content adds no blank
      // output line.
      String[] lines = content.split("\n");
      String[] formatted = new String[lines.length];
      String prefix = String.format("%s D/%s:", DateFormat.format("MM-dd kk:mm:ss", timestamp), tag);
      for (int i = 0; i < formatted.length; i++) {
        // Example: content "a\nb" with tag T gives "<time> D/T: a" and "<time> D/T: \tb", each
        // ending in a newline, so continuation lines are tab-indented under the same prefix.
        formatted[i] = i == 0
            ? String.format("%s %s\n", prefix, lines[i])
            : String.format("%s \t%s\n", prefix, lines[i]);
      }

      OutputStream target = null;
      Calendar calendar = Calendar.getInstance();
      boolean needsNewStream = fileStream == null || calendar.getTimeInMillis() >= fileExpireTime;

      if (!needsNewStream) {
        target = fileStream;
      } else {
        if (fileStream != null) {
          try {
            fileStream.flush();
            fileStream.close();
          } catch (Exception e) {
          }

          fileStream = null;
        }

        String mediaState = "";
        // Errors thrown by the storage query are swallowed; mediaState then does not equal
        // MEDIA_MOUNTED, so no directory is chosen and the entry is not written.
        try {
          mediaState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        } catch (IncompatibleClassChangeError e) {
        }

        File logBaseDir = null;
        if (Environment.MEDIA_MOUNTED.equals(mediaState)) {
          File externalDir = new File(Environment.getExternalStorageDirectory(), "360Log");
          File mobilesafeDir = new File(externalDir, "mobilesafe");
          File categorizedDir = new File(mobilesafeDir, LogUtils.logDirName);
          // If the directory cannot be created, the base is set to null and the checks below skip
          // writing. A newly created one gets a .nomedia marker so media scanners ignore it.
          if (!categorizedDir.exists()) {
            if (categorizedDir.mkdirs()) {
              try {
                new File(categorizedDir, ".nomedia").createNewFile();
              } catch (IOException e) {
                Log.i("StorageUtils", "Can't create \".nomedia\" file in application external cache directory");
              }
            } else {
              categorizedDir = null;
              Log.w("StorageUtils", "Unable to create external cache directory");
            }
          }
          logBaseDir = categorizedDir;
        }

        if (logBaseDir != null && logBaseDir.exists() && logBaseDir.isDirectory()) {
          File sdkLogDir = new File(logBaseDir, "com/kwad/sdk/log");
          if (!sdkLogDir.exists()) {
            // The path is four folders deep, so its parents are made too.
            sdkLogDir.mkdirs();
          }
          File logDateDir = new File(sdkLogDir, "undefined");
          if (!logDateDir.exists()) {
            logDateDir.mkdir();
          }
          String day = String.format("%s.bin", DateFormat.format("yyyy-MM-dd", calendar));
          File targetFile = new File(logDateDir, day);
          try {
            if (!targetFile.exists()) {
              targetFile.createNewFile();
            }
            // The file is opened in append mode, so reopening it on the same day keeps earlier
            // entries; writes go through a 1024-byte buffer.
            FileOutputStream fos = new FileOutputStream(targetFile, true);
            fileStream = new BufferedOutputStream(fos, 1024);
            // The expiry becomes the next local midnight. For example, a stream opened at 15:20
            // expires at 00:00 the following day, and the first write at or after that time opens
            // the next day's file.
            calendar.add(Calendar.DATE, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            fileExpireTime = calendar.getTimeInMillis();
            target = fileStream;
          } catch (Exception e) {
            target = null;
          }
        }
      }

      // target is null when storage is unavailable or the file could not be opened, and then the
      // entry is dropped without any output.
      if (target != null) {
        try {
          for (String line : formatted) {
            target.write(line.getBytes());
          }

          if (immediateFlush) {
            target.flush();
          }
        } catch (Exception e) {
        } finally {
          if (fileStream != null) {
            try {
              fileStream.close();
            } catch (IOException e) {
            }
          }

          fileStream = null;
        }
      }
    }
  }
}
