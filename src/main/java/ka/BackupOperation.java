/*
 * Turns a BaseOperation's numeric results into BackupListener calls tagged BACKUP.
 */
package ka;

public class BackupOperation extends BaseOperation {

    public BackupListener listener;

    @Override
    public void init(String path, String order, String is, boolean isZip) {
        super.init(path, order, is, isZip);
        // The callback is installed after super.init and reads listener only when a result
        // arrives, so setListener can be called after init; any msg other than 5 or 0 is ignored,
        // and obj is never read.
        setCallback(new ResultCallback() {

            @Override
            public void onResult(int msg, Object obj) {
                // 5 表示成功, 0 表示失败
                switch (msg) {
                    case 5:
                        if (listener != null) {
                            listener.onSuccess(BackupAction.BACKUP);
                        }
                        break;
                    case 0:
                        if (listener != null) {
                            listener.onError(BackupAction.BACKUP);
                        }
                        break;
                }
            }
        });
    }

    public void setListener(BackupListener listener) {
        this.listener = listener;
    }
}
