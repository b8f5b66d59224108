/*
 * Serializable holder that pairs an index with CartoonLoader chapter parameters and a TaskRecord;
 * the constructor fills all three fields.
 */
package ba;

import com.torbedor.iReader.cartoon.CartoonLoader;
import com.torbedor.iReader.task.TaskRecord;

import java.io.Serializable;

public class DownloadResult implements Serializable {

    public static final long serialVersionUID = 5627825459028917809L;

    public int index;
    public TaskRecord info;
    public CartoonLoader.ChapterInfo params;

    public DownloadResult(int index, CartoonLoader.ChapterInfo params, TaskRecord info) {
        this.index = index;
        this.info = info;
        this.params = params;
    }

}
