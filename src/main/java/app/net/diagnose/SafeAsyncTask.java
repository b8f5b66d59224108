/*
 * Adapts AsyncTask so that subclasses override prepare, run, onProgress and onResult instead of
 * the final lifecycle hooks. Each hook is wrapped in a try that logs any exception. A failure in
 * run is stored and passed, with a null result, to onResult on the main thread, so errors reach
 * the subclass instead of escaping the task.
 */
package app.net.diagnose;

import android.os.AsyncTask;
import android.util.Log;

/**
 * 将所有同步任务的执行包装成安全的异步任务
 */
public abstract class SafeAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private static final String TAG = "i";
    private Exception error;

    /**
     * 准备工作
     */
    protected void prepare() throws Exception {
    }

    /**
     * 执行任务
     */
    protected abstract Result run(Params... params) throws Exception;

    /**
     * 解析执行结果
     */
    protected void onResult(Result result, Exception error) throws Exception {

    }

    /**
     * 中间结果
     */
    protected void onProgress(Progress... progress) throws Exception {

    }

    @Override
    protected final void onPreExecute() {
        try {
            // A prepare failure is only logged; run still executes.
            prepare();
        } catch (Exception e) {
            Log.e(TAG, "[onPreExecute]:: ", e);
        }
    }

    @Override
    protected final Result doInBackground(Params... params) {
        try {
            return run(params);
        } catch (Exception e) {
            Log.e(TAG, "[doInBackground]:: ", e);
            error = e;
            return null;

        }
    }

    @Override
    protected final void onProgressUpdate(Progress... progress) {
        try {
            onProgress(progress);
        } catch (Exception e) {
            Log.e(TAG, "[onProgressUpdate]:: ", e);
        }
    }

    @Override
    protected final void onPostExecute(Result result) {
        try {
            // error stays null unless run threw.
            onResult(result, error);
        } catch (Exception e) {
            Log.e(TAG, "[onPostExecute]:: ", e);
        }
    }


}
