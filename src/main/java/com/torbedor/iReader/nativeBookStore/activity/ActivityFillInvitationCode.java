/*
 * Lets the user enter an invitation code and, once it is bound, shows a reward block with a
 * recharge button. onCreate sets up the close icon, reads the Invitees extra, and then binds the
 * views. bindInviteeState chooses between the edit block and the finished block from
 * isCompleteInvitation(). Submitting calls ActivityRepository.bindInviteCode through Retrofit. On
 * success the result is stored on invitees, and a success dialog is shown after a short delay;
 * closing the dialog rebinds the views, and confirming also opens recharge. Statistics are tracked
 * on entry, on each resume after a pause, and on clicks.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.material.internal.TextWatcherAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ActivityFillInvitationCodeBinding;
import com.torbedor.read.kt.model.EventCompleteTaskLimit;
import com.torbedor.read.kt.model.InvitationResultEntry;
import com.torbedor.read.kt.model.Invitees;
import com.torbedor.read.kt.statistic.model.ClickInviteCodeContentEvent;
import com.torbedor.read.kt.statistic.model.ClickInviteSuccessWindowEvent;
import com.torbedor.read.kt.statistic.model.EnterInviteCodeEvent;
import com.torbedor.read.kt.statistic.model.ShowInviteCodeBlockEvent;
import com.torbedor.read.kt.statistic.model.ShowInviteSuccessWindowEvent;

import app.invitation.CashInvitationDialog;
import app.invitation.CompleteInvitationDialog;
import app.invitation.CountdownPopup;

import api.ActivityRepository;

import app.bookstore.RechargeNavigator;

import app.region.SoftInputUtil;

import event.EventBusHelper;

import util.StringUtil;

import java.io.Serializable;

import li.StatisticsTracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 邀请码输入
 */
public class ActivityFillInvitationCode extends FragmentActivityBase implements View.OnClickListener {
    /**
     * The extra must hold an Invitees Serializable; any other type is ignored.
     */
    public static final String ARG_INVITEES = "arg_invitees";

    public ActivityFillInvitationCodeBinding binding;
    /**
     * Set on the first pause and never cleared, so every resume after it re-tracks the entry and
     * block events.
     */
    public boolean isPaused = false;

    /**
     * Stays null when the extra is missing or has the wrong type. bindInviteeState then binds
     * nothing and the submit click returns early.
     */
    public Invitees invitees;


    private void setupCloseButton() {
        binding.titleBar.setIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before closing so it does not stay open over the previous
                // screen.
                SoftInputUtil.hideSoftInput((View) binding.etInvitationCode);
                finish();
            }
        });
    }

    private void readIntentInvitees() {
        if (getIntent() == null) {
            return;
        }
        if (getIntent().hasExtra(ARG_INVITEES)) {
            Serializable serializable = getIntent().getSerializableExtra(ARG_INVITEES);
            if (serializable instanceof Invitees) {
                invitees = (Invitees) serializable;
                // The entry event is tracked only when a valid Invitees is present.
                StatisticsTracker.track(new EnterInviteCodeEvent(invitees.isCashType()));
            }
        }
    }

    private void setupInputViews() {
        // Needs invitees, so readIntentInvitees must run first; onCreate keeps that order.
        bindInviteeState();
        // Focus is moved to the container so the code field does not start focused and the
        // keyboard stays down until the user taps it.
        binding.etInvitationCode.clearFocus();
        binding.clFillCodeLayout.setFocusable(true);
        binding.clFillCodeLayout.setFocusableInTouchMode(true);
        binding.clFillCodeLayout.requestFocus();

        binding.etInvitationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining focus clears the hint and sets 14sp text. Neither is restored when
                    // focus is lost.
                    binding.etInvitationCode.setHint("");
                    binding.etInvitationCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    SoftInputUtil.showSoftInput(binding.etInvitationCode);
                }
            }
        });

        binding.etInvitationCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(@NonNull Editable s) {
                super.afterTextChanged(s);
                String fillInput = s.toString().trim();
                // The submit button's selected state serves as the "has input" flag that onClick
                // checks. Whitespace-only input trims to "" and leaves the button unselected.
                binding.btnInvitationCodeSubmit.setSelected(fillInput.length() > 0);
            }
        });

        binding.btnInvitationCodeSubmit.setOnClickListener(this);
        binding.btnToCharge.setOnClickListener(this);
    }

    private void bindInviteeState() {
        if (invitees != null) {
            int prizeAmount = invitees.getPrizeAmount();
            // A value of 1 means the invitation is already complete, so the finished block with
            // the recharge offer is shown instead of the input.
            if (invitees.isCompleteInvitation() == 1) {
                binding.clFillCodeLayout.setVisibility(View.GONE);
                binding.llFillInvitationCode.setVisibility(View.GONE);
                binding.llFillComplete.setVisibility(View.VISIBLE);
                // Cash invites use the "recharge more than x" text and others use "recharge any
                // amount". Both are formatted with the recharge amount.
                int resId = invitees.isCashType() ? R.string.recharge_more_than_x_dollar_to_grab : R.string.recharge_any_amount_to_grab;
                binding.tvCompleteTextMid.setText(String.format(APP.getString(resId), invitees.getRechargeAmount()));
                binding.tvChargePrizeAmount.setText(String.valueOf(prizeAmount));
                binding.btnInvitationCodeSubmit.setSelected(true);
                StatisticsTracker.track(new ShowInviteCodeBlockEvent("invite_code_finish", invitees.isCashType()));
            } else {
                binding.llFillComplete.setVisibility(View.GONE);
                binding.clFillCodeLayout.setVisibility(View.VISIBLE);
                binding.llFillInvitationCode.setVisibility(View.VISIBLE);
                binding.btnInvitationCodeSubmit.setSelected(false);
                binding.tvInviteePrizeAmount.setText(String.valueOf(prizeAmount));
                // The hint shows the prize amount, so a prize of 5 appears inside the fill-code
                // tip.
                binding.etInvitationCode.setHint(String.format(getResources().getString(R.string.fill_invitation_code_tip, prizeAmount)));
                StatisticsTracker.track(new ShowInviteCodeBlockEvent("invite_code_edit", invitees.isCashType()));
            }
        }
    }

    /**
     * Repeats the block tracking from bindInviteeState without touching the views; onResume uses
     * it.
     */
    private void trackBlockEvent() {
        if (invitees != null) {
            if (invitees.isCompleteInvitation() == 1) {
                StatisticsTracker.track(new ShowInviteCodeBlockEvent("invite_code_finish", invitees.isCashType()));
            } else {
                StatisticsTracker.track(new ShowInviteCodeBlockEvent("invite_code_edit", invitees.isCashType()));
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransitionFinish(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_invitation_code_submit) {
            // Returns early when doubleClickFilter reports true, or when there is no invitees,
            // which the success path writes into.
            if (Util.doubleClickFilter(0L) || invitees == null) {
                return;
            }
            // An unselected button means the trimmed input is empty, so the user is prompted and
            // the request is not sent.
            if (!binding.btnInvitationCodeSubmit.isSelected()) {
                binding.etInvitationCode.requestFocus();
                APP.showToast(getResources().getString(R.string.toast_fill_invitation_code));
                SoftInputUtil.showSoftInput(binding.etInvitationCode);
            } else {
                binding.etInvitationCode.clearFocus();
                SoftInputUtil.hideSoftInput((View) binding.etInvitationCode);
                submitInviteCode();
            }
            // The submit click is tracked both when the user is prompted and when the code is
            // sent.
            StatisticsTracker.track(new ClickInviteCodeContentEvent("invite_code_edit", "submit", invitees.isCashType()));
        } else if (v.getId() == R.id.btn_to_charge) {
            if (Util.doubleClickFilter(0L)) {
                return;
            }
            binding.etInvitationCode.clearFocus();
            StatisticsTracker.track(new ClickInviteCodeContentEvent("invite_code_finish","recharge", invitees.isCashType()));
            // Tags the recharge source as the button; the dialog path uses "invite_code_popup"
            // instead.
            openRecharge("invite_code");

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mIsInitBaseStatusBar = true;
        // Set before the content view is created so the keyboard does not open on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        binding = ActivityFillInvitationCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SystemBarUtil.initMainStatusBar(this);

        setupCloseButton();
        readIntentInvitees();
        setupInputViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because onCreate has already tracked the entry and block
        // events.
        if (isPaused) {
            if (invitees != null) {
                StatisticsTracker.track(new EnterInviteCodeEvent(invitees.isCashType()));
            }
            trackBlockEvent();
        }
    }

    private void openRecharge(String place) {
        // Opens recharge with the source tag, then closes this screen.
        RechargeNavigator.open(this, place);
        finish();
    }

    // 填邀请码
    private void submitInviteCode() {
        // Trimmed in the same way as the enable check, so the code sent matches what enabled the
        // button.
        String inputCode = binding.etInvitationCode.getText().toString().trim();
        ActivityRepository api = new ActivityRepository();
        api.bindInviteCode(inputCode).enqueue(new Callback<Result<InvitationResultEntry>>() {
            // Maps server codes to toasts: -2001 invalid, -2002 already used, -2000 or -2003
            // expired, -2009 own code. For example, -2003 shows the expired toast, and any
            // unlisted code such as -2005 shows the generic binding failure.
            private String getErrorMessage(int errorCode) {
                if (errorCode == -2001) {
                    return ActivityFillInvitationCode.this.getResources().getString(R.string.toast_invitation_code_error);
                } else if (errorCode == -2002) {
                    return ActivityFillInvitationCode.this.getResources().getString(R.string.toast_invitation_code_used);
                } else if (errorCode == -2000 || errorCode == -2003) {
                    return ActivityFillInvitationCode.this.getResources().getString(R.string.toast_invitation_code_expired);
                } else if (errorCode == -2009) {
                    return ActivityFillInvitationCode.this.getResources().getString(R.string.toast_no_self_invitation_code);
                } else {
                    return ActivityFillInvitationCode.this.getResources().getString(R.string.toast_invitation_code_binding_failed);
                }
            }

            @Override
            public void onResponse(Call<Result<InvitationResultEntry>> call, Response<Result<InvitationResultEntry>> response) {
                // The reply can arrive after the screen has started closing, so no UI is touched
                // then.
                if (isFinishing()) {
                    return;
                }
                // Success needs both the envelope and its body. An envelope without a body shows a
                // message picked by its code. No envelope at all shows the generic failure.
                if (response.body() != null && response.body().body != null) {
                    InvitationResultEntry result = response.body().body;
                    // Marks the result complete locally so that the later bindInviteeState
                    // switches to the finished block.
                    result.setCompleteInvitation(1);
                    invitees.setInvitationResult(result);
                    EventBusHelper.post(new EventCompleteTaskLimit(10000));
                    // The dialog is posted 120 ms later through the base class's mHandler.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final CountdownPopup dialog;
                            // Cash results get CashInvitationDialog and others get
                            // CompleteInvitationDialog; both share the CountdownPopup listener
                            // below.
                            if (result.isCashType()) {
                                dialog = new CashInvitationDialog(ActivityFillInvitationCode.this, result);
                            } else {
                                dialog = new CompleteInvitationDialog(ActivityFillInvitationCode.this, result);
                            }
                            dialog.bindListener(new CountdownPopup.Listener() {
                                @Override
                                public void onConfirm() {
                                    StatisticsTracker.track(new ClickInviteSuccessWindowEvent(StringUtil.encodeParam(result.getActId()), false, "sure", result.isCashType()));
                                    StatisticsTracker.track(new EnterInviteCodeEvent(result.isCashType()));
                                    // Rebinds to show the finished block before opening recharge,
                                    // which also closes this screen.
                                    bindInviteeState();
                                    openRecharge("invite_code_popup");
                                }

                                @Override
                                public void onDismiss() {
                                    StatisticsTracker.track(new ClickInviteSuccessWindowEvent(StringUtil.encodeParam(result.getActId()), false, "close", result.isCashType()));
                                    StatisticsTracker.track(new EnterInviteCodeEvent(result.isCashType()));
                                    bindInviteeState();
                                }
                            });
                            dialog.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
                            // Stores the result's cash type on APP after the dialog is shown.
                            APP.isInviteCashType = result.isCashType();
                            StatisticsTracker.track(new ShowInviteSuccessWindowEvent(StringUtil.encodeParam(result.getActId()), false, result.isCashType()));
                        }
                    }, 120);

                } else if (response.body() != null) {
                    APP.showToast(getErrorMessage(response.body().code));
                } else {
                    APP.showToast(ActivityFillInvitationCode.this.getResources().getString(R.string.toast_invitation_code_binding_failed));
                }
            }

            @Override
            public void onFailure(Call<Result<InvitationResultEntry>> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                // A network failure shows the generic binding-failure toast and leaves the input
                // as it is.
                APP.showToast(ActivityFillInvitationCode.this.getResources().getString(R.string.toast_invitation_code_binding_failed));
            }
        });
    }
}
