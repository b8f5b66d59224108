/*
 * Wraps a BaseOperation so that its numeric results reach a SyncCallback as backup outcomes:
 * result 0 becomes onError and result 5 becomes onSuccess, both tagged BACKUP.
 */
package app.sync;

import ka.BaseOperation;
import ka.ResultCallback;

public class BackupTask extends BaseOperation
{
    public SyncCallback callback;

    @Override
    public void init(String url, String srTfilePath, String fileName, boolean vip)
    {
        super.init(url, srTfilePath, fileName, vip);

        // The result handler is registered during init but reads the callback field only when a
        // result arrives, so setCallback may come after init; other action codes are ignored.
        setCallback(new ResultCallback()
        {
            @Override
            public void onResult(int action, Object param)
            {
                switch (action)
                {
                    case 0:

                        if (callback != null)
                        {
                            callback.onError(BackupAction.BACKUP);
                        }
                        break;

                    case 5:

                        if (callback != null)
                        {
                            callback.onSuccess(BackupAction.BACKUP);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Unlike the setCallback call in init, which takes a ResultCallback, this overload only stores
     * the SyncCallback that the result handler reports to.
     */
    public void setCallback(SyncCallback callback)
    {
        this.callback = callback;
    }
}
