package ba;

import core.ChapterTask;

public interface DownloadCallback {
    int ACTION_RESOLVE = 1;
    int ACTION_REMOVE = 2;
    int ACTION_CANCEL = 3;
    void handleAction(int action, ChapterTask.Params param);
}
