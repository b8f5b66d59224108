package ba;

import core.ChapterTask;
import com.torbedor.iReader.task.TaskRecord;

import java.io.Serializable;

public class DownloadResult implements Serializable {

    public static final long serialVersionUID = 5627825459028917809L;

    public int index;
    public TaskRecord info;
    public ChapterTask.Params params;

    public DownloadResult(int index, ChapterTask.Params params, TaskRecord info) {
        this.index = index;
        this.info = info;
        this.params = params;
    }

}
