/*
 * Callback that receives an event id and the data for that event.
 */
package app.http;

/**
 * http网络事件回调
 * 
 */
public interface HttpEventCallback {

    public void onEvent(int eventId, Object data);
}
