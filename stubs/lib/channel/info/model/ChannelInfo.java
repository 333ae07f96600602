// Stand-in for the channel library's model: the channel and its extra entries.
package lib.channel.info.model;

import java.util.Map;

public class ChannelInfo {
    public final String channel;
    public final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }
}
