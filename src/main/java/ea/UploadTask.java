package ea;

import java.util.ArrayList;

/**
 * Base of the cloud uploads: an AbsCloudTask that also carries the name of the device the notes
 * were written on.
 */
public abstract class UploadTask extends AbsCloudTask {

    public String deviceName;

    public UploadTask(ArrayList<Long> bookIds, String userId, String userRights, String url, String deviceName) {
        super(bookIds, userId, userRights, url);
        this.deviceName = deviceName;
    }
}
