package app.net.diagnose;

/**
 * 改造简化一个AsyncTask
 */
public abstract class ResultAsyncTask<T> extends SafeAsyncTask<Object, Object, T> {

    /**
     * 进行具体的同步任务操作
     * @return 要计算的最终结果
     * @throws Exception 异常
     */
    protected abstract T compute() throws Exception;

    @Override
    protected T run(Object... params) throws Exception {
        return compute();
    }
}
