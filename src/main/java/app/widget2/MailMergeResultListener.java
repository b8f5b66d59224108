/*
 * Turns the HTTP outcome of an account merge request into flags on a
 * LoginMailFragment.AccountChangeHandler, then wakes whatever thread waits on that handler's lock.
 * onHttpEvent treats state 0 as a failed request and state 5 as a delivered JSON response; any
 * other state does nothing. Every failure path sets mergeConfirmed to false and
 * fragment.accountMerged to true, then calls notifyAll on the lock. A response with code 0 and
 * body result 0 instead posts a one-button success dialog through the application handler, and the
 * flags and wake-up wait for that dialog's callback.
 */
package app.widget2;

import com.torbedor.iReader.account.Login.ui.LoginMailFragment;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.read.R;

import org.json.JSONObject;

/**
 * One instance serves one request, because the handler, account name and source are fixed when it
 * is constructed.
 */
public class MailMergeResultListener implements OnHttpsEventCacheListener {

    /**
     * 目标
     */
    public final LoginMailFragment.AccountChangeHandler target;
    /**
     * 账户名
     */
    public final String accountName;
    /**
     * 来源
     */
    public final String source;

    /**
     * 构造器
     *
     * @param target      目标
     * @param accountName 账户名
     * @param source      来源
     */
    public MailMergeResultListener(LoginMailFragment.AccountChangeHandler target, String accountName, String source) {
        // The handler must be non-null and have a non-null fragment, because both handled states
        // dereference them; it also supplies the lock and the mergeConfirmed flag.
        this.target = target;
        // Logged under key "c" in the success and failure records.
        this.accountName = accountName;
        // Logged under "n" in the success and failure records, and under "c" in the
        // login_merge_end record.
        this.source = source;
    }

    @Override
    public void onHttpEvent(boolean isCache, int state, Object target) {
        switch (state) {
            case 0: {
                APP.showToast(R.string.login_msg_switch_account_merge_error);

                APP.recordLog(1, "login", "login_merge_failure", new String[]{"c", "msg", "n"},
                        new String[]{accountName, this.target.fragment.getString(R.string.login_msg_switch_account_merge_error), source});

                // Written before notifyAll so that the woken thread reads the failure outcome.
                this.target.mergeConfirmed = false;

                // Set to true on failure too, so it marks the attempt as ended rather than as
                // successful.
                this.target.fragment.accountMerged = true;

                // notifyAll must run while the lock's monitor is held; otherwise it throws
                // IllegalMonitorStateException.
                synchronized (this.target.lock) {
                    this.target.lock.notifyAll();
                }
                break;
            }
            case 5: {
                try {
                    // A payload that is not a String throws ClassCastException here, and the catch
                    // below treats that as a failure.
                    String readData = (String) target;
                    JSONObject jsonObject = new JSONObject(readData);
                    int stateCode = jsonObject.getInt("code");
                    JSONObject bodyData = jsonObject.getJSONObject("body");
                    if (stateCode == 0) {
                        // A body without "result" yields -1, so {"code":0,"body":{}} takes the
                        // default failure branch.
                        int result = bodyData.optInt("result", -1);
                        switch (result) {
                            case 0: {
                                //合并成功
                                final String text = this.target.fragment.getString(R.string.login_msg_switch_account_merge_success);

                                // onHttpEvent returns after this post without notifying anyone, so
                                // the waiting thread stays blocked until the dialog callback runs.
                                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Shown on the current activity (the fragment's host) as
                                        // the fragment's own 3103 merge dialogs are, with one OK.
                                        APP.showDialog_custom("", text, R.array.ok, (type, args, errors, code) -> {
                                            // A null answer counts as false; any other value is
                                            // cast to Boolean and unboxed.
                                            MailMergeResultListener.this.target.mergeConfirmed = args == null ? false : (boolean) args;

                                            // Returning here leaves accountMerged unset and sends
                                            // no notification.
                                            if (MailMergeResultListener.this.target.lock == null) {
                                                return;
                                            }

                                            // result is captured from the enclosing switch, and
                                            // this branch is only reached through its case 0.
                                            if (result == 0) {
                                                APP.recordLog(0, "login", "login_merge_end", new String[]{"c"},
                                                        new String[]{source});

                                                // Replaces the answer that was written from args
                                                // above.
                                                MailMergeResultListener.this.target.mergeConfirmed = true;
                                            }

                                            MailMergeResultListener.this.target.fragment.accountMerged = true;

                                            synchronized (MailMergeResultListener.this.target.lock) {
                                                MailMergeResultListener.this.target.lock.notifyAll();
                                            }
                                        }, true, null);
                                    }
                                });

                                // Recorded in this call, before the posted dialog is shown or
                                // answered.
                                APP.recordLog(0, "login", "login_merge_success", new String[]{"c", "n"},
                                        new String[]{accountName, source});

                                break;
                            }
                            default: {
                                APP.showToast(R.string.login_msg_switch_account_merge_error);

                                APP.recordLog(1, "login", "login_merge_failure", new String[]{"c", "msg", "n"},
                                        new String[]{accountName, this.target.fragment.getString(R.string.login_msg_switch_account_merge_error), source});

                                this.target.mergeConfirmed = false;

                                this.target.fragment.accountMerged = true;

                                synchronized (this.target.lock) {
                                    this.target.lock.notifyAll();
                                }

                                break;
                            }
                        }
                    } else {
                        APP.showToast(R.string.login_msg_switch_account_merge_error);

                        APP.recordLog(1, "login", "login_merge_failure", new String[]{"c", "msg", "n"},
                                new String[]{accountName, this.target.fragment.getString(R.string.login_msg_switch_account_merge_error), source});

                        this.target.mergeConfirmed = false;

                        this.target.fragment.accountMerged = true;

                        synchronized (this.target.lock) {
                            this.target.lock.notifyAll();
                        }
                    }
                } catch (Exception e) {
                    // Cast and JSON errors end here with only the flags and the wake-up, and no
                    // toast or log entry.
                    e.printStackTrace();

                    this.target.mergeConfirmed = false;

                    this.target.fragment.accountMerged = true;

                    synchronized (this.target.lock) {
                        this.target.lock.notifyAll();
                    }
                }
                break;
            }
        }
    }
}
