/*
 * Fixed set of states for an ad's download and install, listed with UNKNOWN first.
 */
package app.download.core;

/**
 * The states of an ad's download and install.
 */
public enum DownloadStatus {
    UNKNOWN, START, DOWNLOADING, PROGRESS, PAUSED, CANCELLED, DELETED, FAILED, FINISHED,
    INSTALL, INSTALLING, INSTALL_FINSHED, INSTALL_FAILED
}
