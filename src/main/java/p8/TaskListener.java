package p8;

public interface TaskListener {

    /**
     * Called with the interval as status when a due task has run.
     */
    void onTask(int taskId, int status, String version, String fileName, String data);

    /**
     * Called when the server returns an unchanged version; cmds carries the stored data and data
     * the new server data.
     */
    void onTask(int taskId, String cmds, String version, String fileName, String data);
}
