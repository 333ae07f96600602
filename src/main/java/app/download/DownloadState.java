/*
 * Serializable record of one package name with its downloaded and installed flags.
 */
package app.download;

import java.io.Serializable;

public class DownloadState implements Serializable {
    public String packageName;
    public boolean downloaded;
    public boolean installed;
}
