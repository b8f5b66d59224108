/*
 * Turns request events into results for an HttpDiagnoseTask. Event 0 becomes an error, and event 5
 * with a non-null payload becomes a DiagnoseExtraItem holding the response string; each is timed
 * as endTime minus startTime. Unlike the DNS tasks, this class notifies the listener before the
 * chain callback.
 */
package app.net.diagnose;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseExtraItem;

class HttpEventListener implements com.torbedor.net.HttpEventListener {
    final HttpDiagnoseTask task;

    HttpEventListener(HttpDiagnoseTask httpDiagnoseTask) {
        this.task = httpDiagnoseTask;
    }

    @Override
    public void onHttpEvent(com.torbedor.net.HttpRequest httpClient, int what, Object result) {
        // Any other event code is ignored.
        switch (what) {
            case 0:
                task.endTime = System.currentTimeMillis();
                if (task.resultListener != null) {
                    task.resultListener.onError(new DiagnoseException("请求失败", task.endTime - task.startTime));
                }
                if (task.callback != null) {
                    task.callback.onComplete();
                }
                break;
            case 5:
                task.endTime = System.currentTimeMillis();
                // A null payload records the end time but calls neither the listener nor the
                // callback.
                if (result == null) {
                    break;
                }
                String response = (String) result;
                DiagnoseExtraItem item = new DiagnoseExtraItem();
                item.setExtra(response);
                item.setTime(task.endTime - task.startTime);
                if (task.resultListener != null) {
                    task.resultListener.onSuccess(item);
                }
                if (task.callback != null) {
                    task.callback.onComplete();
                }
                break;
        }
    }
}
