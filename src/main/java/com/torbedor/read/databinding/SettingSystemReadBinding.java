/*
 * Finds the reading-settings switch rows and title bar in a view tree inflated from
 * setting_system_read and holds them as final fields. The inflate overloads create the tree and
 * hand its root to bind, which looks up the five children in a fixed order and builds the binding
 * only if all are found. Otherwise it throws, so no partly filled binding escapes.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * A view binding for the layout resource R.layout.setting_system_read.
 */
public final class SettingSystemReadBinding implements ViewBinding {

    /**
     * Comes from a cast of the bound root, so binding a tree whose root is not a
     * ZYShadowLinearLayout throws ClassCastException.
     */
    @NonNull
    public final ZYShadowLinearLayout root;

    @NonNull
    public final Line_SwitchButton enablePullUpBack;

    @NonNull
    public final Line_SwitchButton fullscreenNextpage;

    @NonNull
    public final Line_SwitchButton readSoundKey;

    @NonNull
    public final ZYTitleBar readTitle;

    @NonNull
    public final Line_SwitchButton softOpenBookEffect;

    /**
     * Does no null checks of its own; the guarantee that every field is set comes from bind.
     */
    public SettingSystemReadBinding(@NonNull ZYShadowLinearLayout root,
                                    @NonNull Line_SwitchButton enablePullUpBack,
                                    @NonNull Line_SwitchButton fullscreenNextpage,
                                    @NonNull Line_SwitchButton readSoundKey,
                                    @NonNull ZYTitleBar readTitle,
                                    @NonNull Line_SwitchButton softOpenBookEffect) {
        this.root = root;
        this.enablePullUpBack = enablePullUpBack;
        this.fullscreenNextpage = fullscreenNextpage;
        this.readSoundKey = readSoundKey;
        this.readTitle = readTitle;
        this.softOpenBookEffect = softOpenBookEffect;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return root;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so the returned root
     * has no container yet.
     */
    @NonNull
    public static SettingSystemReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingSystemReadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attachToParent true with a null parent
        // makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.setting_system_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingSystemReadBinding bind(@NonNull View rootView) {
        // The first view that is not found gives its ID name to the error below.
        int id;
        String missingId;
        // Views are checked in the order written, and the first one absent ends the search, so
        // fixing that view can reveal another missing one on the next run.
        missingId: {
            id = R.id.setting_enbale_pull_up_back;
            Line_SwitchButton enablePullUpBack = rootView.findViewById(id);
            if (enablePullUpBack == null) {
                // The reported name follows the ID, so the field enablePullUpBack reports
                // "settingEnbalePullUpBack"; search layouts by the ID spelling, not the field's.
                missingId = "settingEnbalePullUpBack";
                break missingId;
            }

            id = R.id.setting_fullscreen_nextpage_id;
            Line_SwitchButton fullscreenNextpage = rootView.findViewById(id);
            if (fullscreenNextpage == null) {
                missingId = "settingFullscreenNextpageId";
                break missingId;
            }

            id = R.id.setting_read_sound_key_id;
            Line_SwitchButton readSoundKey = rootView.findViewById(id);
            if (readSoundKey == null) {
                missingId = "settingReadSoundKeyId";
                break missingId;
            }

            id = R.id.setting_read_title;
            ZYTitleBar readTitle = rootView.findViewById(id);
            if (readTitle == null) {
                missingId = "settingReadTitle";
                break missingId;
            }

            id = R.id.setting_soft_open_book_effect;
            Line_SwitchButton softOpenBookEffect = rootView.findViewById(id);
            if (softOpenBookEffect == null) {
                missingId = "settingSoftOpenBookEffect";
                break missingId;
            }

            return new SettingSystemReadBinding((ZYShadowLinearLayout) rootView, enablePullUpBack,
                    fullscreenNextpage, readSoundKey, readTitle, softOpenBookEffect);
        }
        // For a tree without setting_read_title the message is "Missing required view with ID:
        // settingReadTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
