package com.torbedor.iReader.Platform.msg.channel;

/**
 * Gets the events of the message channel (MsgChannelManager): a task that is due, with its id,
 * interval, version, file path and data; or an action with its parameters.
 */
public interface ChannelCallback {

    void onEvent(int taskId, int intervalSeconds, String version, String path, String data);

    void onEvent(int action, String param1, String param2, String param3, String param4);
}
