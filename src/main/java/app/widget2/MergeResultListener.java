/*
 * Turns the HTTP outcome of an account merge request into state on a LoginBaseActivity$MergeTask
 * and its this$0, then wakes threads waiting on the task's lock. The flags are written through the
 * static helpers setMergeSuccess, setMergeFinished and getLock rather than through fields. State 0
 * is a failed request and state 5 a delivered JSON response; any other state does nothing. Every
 * failure path stores false as merge success and true as merge finished, then calls notifyAll.
 * Code 0 with body result 0 instead shows a MessageDialog on this$0 from the application handler,
 * and the outcome and wake-up wait for the dialog listener.
 */
package app.widget2;

import com.torbedor.iReader.account.Login.ui.LoginBaseActivity;
import com.torbedor.iReader.account.Login.ui.LoginBaseActivity$MergeTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.read.R;

import org.json.JSONObject;

import re.MessageDialog;

/**
 * The fields are final, so each merge request needs its own instance.
 */
public class MergeResultListener implements OnHttpsEventCacheListener {

    /**
     * 目标
     */
    public final LoginBaseActivity$MergeTask target;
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
    public MergeResultListener(LoginBaseActivity$MergeTask target, String accountName, String source) {
        // Its this$0 supplies strings, receives setMergeFinished and hosts the success dialog;
        // both handled states dereference it.
        this.target = target;
        // Logged under key "c" in the login_merge_success and login_merge_failure events.
        this.accountName = accountName;
        // Logged under "n" in the success and failure events, and under "c" in login_merge_end.
        this.source = source;
    }

    @Override
    public void onHttpEvent(boolean isCache, int state, Object target) {
        switch (state) {
            case 0: {
                APP.showToast(R.string.login_msg_switch_account_merge_error);

                APP.reportEvent(1, "login", "login_merge_failure", new String[]{"c", "msg", "n"},
                        new String[]{accountName, this.target.this$0.getString(R.string.login_msg_switch_account_merge_error), source});

                // Stored before notifyAll so that a woken waiter reads the failure outcome.
                LoginBaseActivity$MergeTask.setMergeSuccess(this.target, false);

                // Marked finished on failure as well, so this flag signals that the attempt ended,
                // not that it succeeded.
                LoginBaseActivity.setMergeFinished(this.target.this$0, true);

                // Both getLock calls must return the same object, because notifyAll throws
                // IllegalMonitorStateException unless that object's monitor is held.
                synchronized (LoginBaseActivity$MergeTask.getLock(this.target)) {
                    LoginBaseActivity$MergeTask.getLock(this.target).notifyAll();
                }
                break;
            }
            case 5: {
                try {
                    // A payload that is not a String throws ClassCastException, which the catch
                    // handles as a failure.
                    String json = (String) target;
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // A missing "body" throws here even when code is nonzero; the catch below then
                    // marks the merge failed and notifies waiters.
                    JSONObject bodyData = jsonObject.getJSONObject("body");
                    if (code == 0) {
                        // A missing "result" gives -1, so a body of {} falls into the default
                        // failure branch.
                        int result = bodyData.optInt("result", -1);
                        switch (result) {
                            case 0: {
                                //合并成功
                                final String text = this.target.this$0.getString(R.string.login_msg_switch_account_merge_success);

                                // Nothing is notified in this call; the waiter stays blocked until
                                // the dialog listener below runs.
                                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        MessageDialog dialog = new MessageDialog();
                                        dialog.setListener((args, target, errors, code) -> {
                                            // The listener's second argument carries the answer,
                                            // and null counts as false.
                                            LoginBaseActivity$MergeTask.setMergeSuccess(MergeResultListener.this.target, target == null ? false : (boolean) target);

                                            // A null lock returns early, leaving setMergeFinished
                                            // uncalled and no waiter notified.
                                            if (LoginBaseActivity$MergeTask.getLock(MergeResultListener.this.target) == null) {
                                                return;
                                            }

                                            // result comes from the enclosing switch, and this
                                            // branch is only reached through its case 0.
                                            if (result == 0) {
                                                APP.reportEvent(0, "login", "login_merge_end", new String[]{"c"},
                                                        new String[]{source});

                                                // Overwrites the answer that was stored from the
                                                // listener argument above.
                                                LoginBaseActivity$MergeTask.setMergeSuccess(MergeResultListener.this.target, true);
                                            }

                                            LoginBaseActivity.setMergeFinished(MergeResultListener.this.target.this$0, true);

                                            synchronized (LoginBaseActivity$MergeTask.getLock(MergeResultListener.this.target)) {
                                                LoginBaseActivity$MergeTask.getLock(MergeResultListener.this.target).notifyAll();
                                            }
                                        });
                                        // Shown against this$0, the same object that receives
                                        // setMergeFinished.
                                        dialog.show(MergeResultListener.this.target.this$0, text, "", R.array.ok);
                                    }
                                });

                                // Reported in this call, before the posted dialog is shown or
                                // answered.
                                APP.reportEvent(0, "login", "login_merge_success", new String[]{"c", "n"},
                                        new String[]{accountName, source});

                                break;
                            }
                            default: {
                                APP.showToast(R.string.login_msg_switch_account_merge_error);

                                APP.reportEvent(1, "login", "login_merge_failure", new String[]{"c", "msg", "n"},
                                        new String[]{accountName, this.target.this$0.getString(R.string.login_msg_switch_account_merge_error), source});

                                LoginBaseActivity$MergeTask.setMergeSuccess(this.target, false);

                                LoginBaseActivity.setMergeFinished(this.target.this$0, true);

                                synchronized (LoginBaseActivity$MergeTask.getLock(this.target)) {
                                    LoginBaseActivity$MergeTask.getLock(this.target).notifyAll();
                                }

                                break;
                            }
                        }
                    } else {
                        APP.showToast(R.string.login_msg_switch_account_merge_error);

                        APP.reportEvent(1, "login", "login_merge_failure", new String[]{"c", "msg", "n"},
                                new String[]{accountName, this.target.this$0.getString(R.string.login_msg_switch_account_merge_error), source});

                        LoginBaseActivity$MergeTask.setMergeSuccess(this.target, false);

                        LoginBaseActivity.setMergeFinished(this.target.this$0, true);

                        synchronized (LoginBaseActivity$MergeTask.getLock(this.target)) {
                            LoginBaseActivity$MergeTask.getLock(this.target).notifyAll();
                        }
                    }
                } catch (Exception e) {
                    // Cast and JSON errors end here with only the outcome flags and the wake-up,
                    // and no toast or event.
                    e.printStackTrace();

                    LoginBaseActivity$MergeTask.setMergeSuccess(this.target, false);

                    LoginBaseActivity.setMergeFinished(this.target.this$0, true);

                    synchronized (LoginBaseActivity$MergeTask.getLock(this.target)) {
                        LoginBaseActivity$MergeTask.getLock(this.target).notifyAll();
                    }
                }
                break;
            }
        }
    }
}
