/*
 * ReportTask casts this command's listener to ReportRequest, so it must be one.
 */
package app.report;

import app.command.BaseCommand;

/**
 * 埋点上报任务
 */
public class ReportCommand extends BaseCommand {
    public ReportListener request;

    public interface ReportListener {
    }

    public ReportCommand(ReportListener request) {
        this.request = request;
    }
}
