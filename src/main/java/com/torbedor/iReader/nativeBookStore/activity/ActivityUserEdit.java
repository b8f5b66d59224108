/*
 * Shows and edits the signed-in user's profile (nickname, sex, birthday and avatar), lets the user
 * copy the user name and switch account. onCreate ties a UserInfoViewModel's profile and
 * save-result streams to onProfileLoaded and onSaveResult. refreshProfile starts a fetch, and
 * loadingFlag keeps a single fetch in flight; saveProfile sends the edited fields. Changing the
 * avatar goes from a context menu to a camera or gallery screen and comes back through
 * onActivityResult with request codes 186 and 187, which reloads the profile. The chosen sex
 * travels in sexView's tag and is sent as its string form.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.catchGift.ActivityUserCameraPermission;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.uploadicon.ActivityUploadIcon;
import com.torbedor.iReader.uploadicon.ActivityUploadIconEdit;
import com.torbedor.iReader.uploadicon.AvatarUploadHelper;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.Successful;
import com.torbedor.read.kt.model.UserProfileBody;
import com.torbedor.read.kt.viewmodel.UserInfoViewModel;

import permission.PermissionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import com.torbedor.iReader.nativeBookStore.helper.LoadingErrorHelper;

import app.reader.ui.ToastHelper;

import xe.AvatarPicker;

import util.StringUtil;

/**
 * Serves as the click listener for the avatar, sex, switch-account and birthday rows, and onClick
 * tells them apart by view id.
 */
public class ActivityUserEdit extends ActivityBase implements View.OnClickListener {

    public ImageView backButton;
    public SlideAccountView avatarView;
    public TextView userNameView;
    public TextView sexView;
    public EditText nameEdit;
    public TextView birthdayView;
    public TextView emailView;
    public ZYContextMenu avatarMenu;
    public DatePickerDialog birthdayDialog;
    public TextView saveButton;
    public LinearLayout nameArrowLayout;

    public View sexContent;
    /**
     * Set to true when any avatar menu item is tapped and never cleared here, so from then on
     * every onResume refetches the profile.
     */
    public boolean reloadOnResume;
    public LinearLayout copyLayout;
    public LoadingErrorHelper loadingErrorView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * True while a fetch is in flight. refreshProfile sets it with compareAndSet and
     * onProfileLoaded clears it, so a swipe, retry or resume during a fetch starts no second
     * request.
     */
    public final AtomicBoolean loadingFlag = new AtomicBoolean(false);

    public UserInfoViewModel viewModel;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ActivityUserEdit.class);
        safeStartActivity(activity, intent);
        Util.overridePendingTransition(activity);
    }

    private void initViews() {
        avatarView = findViewById(R.id.iv_avatar);
        avatarView.invalidateHeadPic();

        userNameView = findViewById(R.id.user_edit_r);
        nameEdit = findViewById(R.id.user_edit_name);
        nameArrowLayout = findViewById(R.id.layout_arrow_edit_name);
        sexView = findViewById(R.id.user_edit_sex);
        birthdayView = findViewById(R.id.user_edit_brithday);
        emailView = findViewById(R.id.tv_email);
        refreshLayout = findViewById(R.id.refresh);
        sexContent = findViewById(R.id.user_edit_sex_content);
        copyLayout = findViewById(R.id.layout_copy);

        backButton = findViewById(R.id.back_image);
        saveButton =  (TextView)findViewById(R.id.tv_save);

        // Hides the cursor so the field no longer looks active, then validates and sends the
        // profile.
        saveButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                nameEdit.setCursorVisible(false);
                saveProfile();
            }
        });

        // The field is made focusable and focused before the soft keyboard is requested, since
        // showSoftInput acts on a view that holds focus.
        nameArrowLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nameEdit.setCursorVisible(true);
                nameEdit.setFocusable(true);
                nameEdit.setFocusableInTouchMode(true);
                nameEdit.setFocusable(true);
                nameEdit.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) ActivityUserEdit.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(nameEdit, 0);
            }
        });

        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RelativeLayout loginOutLayout = findViewById(R.id.layout_login_out);
        View birthdayContentView = findViewById(R.id.user_edit_brithday_content);

        // Seeds the fields from the cached Account; applyProfile overwrites them once the server
        // profile arrives.
        userNameView.setText(Account.getInstance().getUserName());
        nameEdit.setText(Account.getInstance().getNickName());
        nameEdit.setOnClickListener(v -> nameEdit.setCursorVisible(true));

        final ClipboardManager clipboardManager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);

        // both the copy button and the user name itself copy the user name
        copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userName = userNameView.getText().toString();
                if (!TextUtils.isEmpty(userName)) {
                    clipboardManager.setText(userName);
                    ToastHelper.showToast(R.string.my_copy_clipboard);
                }
            }
        });

        userNameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = userNameView.getText().toString();
                if (!TextUtils.isEmpty(userName)) {
                    clipboardManager.setText(userName);
                    ToastHelper.showToast(R.string.my_copy_clipboard);
                }
            }
        });

        nameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // nickname is limited to 20 characters
            @Override
            public void afterTextChanged(Editable s) {
                // Removing a character changes the Editable, which calls afterTextChanged again,
                // so a pasted 25-character name is trimmed one trailing character at a time down
                // to 20.
                if (s.length() > 20) {
                    s.delete(s.toString().length() - 1, s.toString().length());
                }
            }
        });

        // The error view's retry action reuses refreshProfile, so it is subject to the same
        // loadingFlag guard.
        loadingErrorView = LoadingErrorHelper.create((ViewStub) findViewById(R.id.loading_error_view_stub), view -> refreshProfile());

        refreshLayout.setOnRefreshListener(this::refreshProfile);

        avatarView.setOnClickListener(this);
        sexContent.setOnClickListener(this);
        loginOutLayout.setOnClickListener(this);
        birthdayContentView.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_edit_layout);

        // Observers are registered before the first fetch so its result is not missed; with this
        // activity as lifecycle owner they are delivered only while it is started.
        viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        viewModel.getProfile().observe(this, this::onProfileLoaded);
        viewModel.getSaveResult().observe(this, this::onSaveResult);


        initViews();

        refreshProfile();

        BEvent.firebaseScreenEvent("my_infomation");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses an open date picker so its window is not left attached to a destroyed
        // activity.
        if (null != birthdayDialog && birthdayDialog.isShowing()) {
            birthdayDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd("me_profile_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("me_profile_page");
        BEvent.umOnPageResume(this);

        // Reloads after returning from the avatar screens or the camera permission screen.
        if (reloadOnResume) {
            refreshProfile();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 186 is the camera shot, 187 the avatar edit or upload screen, 28672 the
        // switch-account login.
        switch (requestCode) {
            case 186: // photo taken with the camera, open it in the avatar editor
                if (resultCode != RESULT_OK) {
                    return;
                }
                Intent intent = new Intent(this, ActivityUploadIconEdit.class);
                intent.putExtra("isAvatar", true);
                // The photo location from AvatarPicker is passed under the "Album" extra, and the
                // editor's result comes back as 187.
                intent.putExtra("Album", AvatarPicker.cameraUri());
                safeStartActivityForResult(this, intent, 187);
                break;
            case 187: // avatar uploaded
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        try {
                            String avatarUrl = data.getStringExtra("avatarUrl");
                            data.getStringExtra("avatarIconPath");
                            if (!TextUtils.isEmpty(avatarUrl)) {
                                avatarView.invalidateHeadPic();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Refetches on any successful result, even with no data, so the new avatar URL
                    // comes from the server profile.
                    refreshProfile();
                }
                break;
            case 28672: // returned from switching the account
                if (resultCode == RESULT_OK) {
                    refreshProfile();
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, including the back button, plays the right-slide animation.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_avatar) {
            showAvatarMenu(URL.UPLOAD_PHOTO);
        } else if (vId == R.id.layout_login_out) {
            Intent loginIntent = new Intent(ActivityUserEdit.this, LoginActivity.class);
            // Opens login in switch-user mode; a RESULT_OK under 28672 reloads the profile for the
            // new account.
            loginIntent.putExtra("LauncherBy", LauncherByType.JSSwitchUser);
            safeStartActivityForResult(this, loginIntent, 28672);
            Util.overridePendingTransition(this, R.anim.options_panel_enter, R.anim.options_panel_out);
        } else if (vId == R.id.user_edit_sex_content) {
            ZYMenuPopWindow sexPopWindow = new ZYMenuPopWindow();
            sexPopWindow.setMenus(R.string.male, R.string.female);
            // Position 0 stores tag 1 (male), any other position tag 2 (female); only the screen
            // changes until the user saves.
            sexPopWindow.setOnItemClick((parent, view, position, id) -> {
                if (position == 0) {
                    sexView.setTag(1);
                    sexView.setText(R.string.male);
                } else {
                    sexView.setTag(2);
                    sexView.setText(R.string.female);
                }
            });

            sexPopWindow.show(sexContent, Gravity.TOP | Gravity.RIGHT);
        } else if (vId == R.id.user_edit_brithday_content) {
            // A new dialog is built only when none is showing, so repeated taps don't stack
            // dialogs. It always opens on today's date, not on the stored birthday.
            if (null == birthdayDialog || !birthdayDialog.isShowing()) {
                Calendar cal = Calendar.getInstance();
                birthdayDialog = new DatePickerDialog(ActivityUserEdit.this,
                        (view, year, monthOfYear, dayOfMonth) -> {
                            // monthOfYear is zero-based, so picking 5 March 2001 gives 2 and
                            // yields "2001-3-5", without zero padding.
                            String dateStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                            birthdayView.setText(dateStr);
                        }, cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DATE));
                DatePicker datePicker = birthdayDialog.getDatePicker();
                // Today is the latest date allowed, so no future birthday can be picked.
                datePicker.setMaxDate(new Date().getTime());
                birthdayDialog.setCanceledOnTouchOutside(true);
                birthdayDialog.show();
            }
        }
    }

    public void showAvatarMenu(String uploadUrl) {
        // The upload URL goes into the static AvatarUploadHelper.currentPath before the menu is
        // shown, and every call updates it, even when the menu already exists.
        AvatarUploadHelper.currentPath = uploadUrl;
        // The menu and its click handler are built once and reused on later taps.
        if (avatarMenu == null) {
            avatarMenu = new ZYContextMenu(this);
            ArrayList dataList = IMenu.initIconButton();
            avatarMenu.build(dataList, 19,
                    v -> {
                avatarMenu.dismiss();
                Aliquot ml = (Aliquot) v.getTag();
                // Set before either branch, so coming back from the camera, permission or gallery
                // screens always reloads the profile.
                reloadOnResume = true;
                switch (ml.mAliquotId) {
                    case 1: // take a photo
                        // Without camera permission, a permission screen opens instead of the
                        // camera, and the user has to choose the item again afterwards.
                        if (PermissionUtils.hasPermissions(APP.getCurrActivity(), new String[]{"android.permission.CAMERA"})) {
                            safeStartActivityForResult(ActivityUserEdit.this, AvatarPicker.cameraIntent(ActivityUserEdit.this), 186);
                        } else {
                            safeStartActivity(ActivityUserEdit.this, new Intent(ActivityUserEdit.this, ActivityUserCameraPermission.class));
                        }
                        break;
                    case 2: // pick from the gallery
                        // When this returns true the gallery screen is not opened on this tap.
                        if (PermissionUtils.requestStorageIfNeeded(ActivityUserEdit.this)) {
                            return;
                        }
                        Intent intent = new Intent(ActivityUserEdit.this, ActivityUploadIcon.class);
                        intent.putExtra("isAvatar", true);
                        safeStartActivityForResult(ActivityUserEdit.this, intent, 187);
                        break;
                }
            });
        }
        avatarMenu.show();
    }

    private void saveProfile() {
        // Save is ignored while the refresh spinner shows, so it does not overlap a profile fetch.
        if (refreshLayout.isRefreshing()) {
            return;
        }
        String userName = nameEdit.getText().toString();
        // A name of only spaces, such as "   ", trims to empty and is rejected; an accepted name
        // is sent untrimmed.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userName.trim())) {
            APP.showToast(R.string.user_edit_name_tip);
            return;
        }

        APP.showProgressDialog(APP.getString(R.string.progressing));
        // The progress dialog is hidden in onSaveResult. String.valueOf turns an unset tag into
        // "null", and a tag taken from the server is stringified in the same way.
        viewModel.updateProfile(userName, String.valueOf(sexView.getTag()), birthdayView.getText().toString());

    }

    private void refreshProfile() {
        // Only the caller that moves the flag from false to true goes on, so overlapping refresh
        // triggers collapse into one fetch.
        if (loadingFlag.compareAndSet(false, true)) {
            // getHandler is null before the layout is attached, as in onCreate. The spinner is
            // then posted to the activity's mHandler, which first checks the flag so it does not
            // start spinning after the fetch has already finished.
            if (refreshLayout.getHandler() != null) {
                refreshLayout.setRefreshing(true);
            } else {
                mHandler.post(() -> {
                    if (loadingFlag.get()) {
                        refreshLayout.setRefreshing(true);
                    }
                });
            }
            viewModel.fetchProfile();
        }
    }

    private void onProfileLoaded(UserProfileBody data) {
        // The flag is cleared before branching, so a retry from the error view can start a new
        // fetch at once.
        loadingFlag.set(false);
        if (data == null) {
            onProfileLoadFailed();
        } else {
            applyProfile(data);
        }
    }

    private void onProfileLoadFailed() {
        // Posted to the UI thread and skipped once the activity is finishing, so no views are
        // touched during teardown.
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            refreshLayout.setRefreshing(false);
            if (loadingErrorView != null) {
                loadingErrorView.showError();
            }
        });
    }

    private void applyProfile(UserProfileBody data) {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            // The account's avatar is updated before the avatar view is redrawn.
            Account.getInstance().setAvatar(data.getAvatar());
            refreshLayout.setRefreshing(false);
            userNameView.setText(data.getName());
            // Puts the cursor after the loaded nickname, and only when the nickname is non-empty.
            try {
                nameEdit.setText(data.getNick());
                if (StringUtil.isNotNullString(data.getNick())) {
                    nameEdit.setSelection(nameEdit.getText().toString().length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            avatarView.invalidateHeadPic();
            // Sex codes are 0 (secret), 1 (male) and 2 (female). Any other value leaves the
            // previous text shown, but the raw value still goes into the tag.
            switch (Util.parseInt(data.getSex())) {
                case 0:
                    sexView.setText(R.string.secret);
                    break;
                case 1:
                    sexView.setText(R.string.male);
                    break;
                case 2:
                    sexView.setText(R.string.female);
                    break;
            }
            sexView.setTag(data.getSex());
            birthdayView.setText(data.getBirth());
            // Prefers the email cached in Account and falls back to the third-party bind email
            // when that is empty.
            String email = Account.getInstance().getEmail();
            if (StringUtil.isNullString(email)) {
                email = data.getThird_bind_email();
            }
            emailView.setText(email);
        });
    }

    /**
     * A null result means the request failed and shows the network error toast; a false flag shows
     * the failure toast. Both re-enable editing through onSaveFailed.
     */
    private void onSaveResult(Successful result) {
        APP.hideProgressDialog();
        if (result == null) {
            onSaveFailed();
            APP.showToast(R.string.net_error_toast);
        } else if (result.getSuccessful()) {
            onProfileSaved();
        } else {
            onSaveFailed();
            APP.showToast(R.string.feedback_false);
        }
    }

    private void onProfileSaved() {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            nameEdit.setEnabled(true);
            refreshLayout.setRefreshing(false);
            // The cached nickname comes from the edit field as sent, not from the server reply.
            Account.getInstance().setNickName(nameEdit.getText().toString());
            Account.getInstance().refreshUserInfo();
            APP.showToast(R.string.feedback_ok);
        });
    }

    private void onSaveFailed() {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            nameEdit.setEnabled(true);
            refreshLayout.setRefreshing(false);
        });
    }

    /**
     * Logs the call, then does nothing when the intent is null.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Same as safeStartActivity, but starts for a result with the given request code, which comes
     * back to onActivityResult.
     */
    public static void safeStartActivityForResult(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
