/*
 * Shows a bottom-anchored dialog with a three-column grid of share targets and reports the chosen
 * target to a UIListenerShare. The constructor builds the empty grid, and setters then record
 * gravity, size and the invite and copy-link flags. The flags are read once in onCreate, when the
 * adapter list is assembled from Share's types. Size and gravity are read when show sizes the
 * window. Tapping an item dismisses the dialog before the listener is called, and each key, touch
 * or trackball event is passed on to the host activity as user interaction.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class UIShare extends BaseDialog {
    /**
     * Replaced in onCreate, first by the plain or invite-aware list and then, when copy link is
     * wanted, by a copy with that entry appended.
     */
    BaseAdapter mAdapter;
    private GridView mGridView;
    /**
     * Zero means unset, and show then picks a size from mGravity instead of a fixed pixel value.
     */
    private int mWidth;
    private int mHeight;
    private int mGravity;
    private int mAnimationId;
    private boolean mIsContainInvite;
    private boolean mIsContainCopyLink;
    UIListenerShare mUiListenerShare;
    Activity mActivity;

    /**
     * Dismisses first, then maps the tapped position through mAdapter, the same adapter the grid
     * shows, to its ShareType and passes on its getEnum value; with no listener set, a tap only
     * closes the dialog.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long arg0) {
            UIShare.this.dismiss();
            ShareType st = (ShareType) mAdapter.getItem(position);
            if (mUiListenerShare != null) {
                mUiListenerShare.onUIShare(st.getEnum());
            }
        }
    };

    public UIShare(Activity ctx) {
        super(ctx, R.style.DialogYesDimEnabled);
        mAnimationId = R.style.Animation_menuAnim;
        this.mActivity = ctx;
        mGravity = Gravity.BOTTOM;
        // Only the empty grid is built here; no adapter is attached until onCreate, so the flag
        // setters take effect when called after construction but before onCreate runs.
        create();
    }

    /**
     * These values are read only by show, and only when the dialog is not already showing; a zero
     * w or h keeps the gravity-based default.
     */
    public void init(int gravity, int w, int h) {
        mGravity = gravity;
        mWidth = w;
        mHeight = h;
    }

    public void setUIListenerShare(UIListenerShare ls) {
        mUiListenerShare = ls;
    }

    public void setIsContainInvite(boolean isContainInvite) {
        mIsContainInvite = isContainInvite;
    }

    public void setIsContainCopyLink(boolean isContainCopyLink) {
        mIsContainCopyLink = isContainCopyLink;
    }

    @Override
    public void create() {
        mGridView = new GridView(mActivity.getApplicationContext());
        mGridView.setBackgroundColor(getContext().getResources().getColor(R.color.bookshelf_all_bg));
        mGridView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mGridView.setSelector(android.R.color.transparent);
        mGridView.setNumColumns(3);
        mGridView.setDrawingCacheEnabled(true);
        setContentView(mGridView);
        int spaceLR = Util.dipToPixel(getContext(), 20);
        int spaceTB = Util.dipToPixel(getContext(), 10);
        mGridView.setVerticalSpacing(spaceTB);
        mGridView.setHorizontalSpacing(spaceLR);
        mGridView.setPadding(spaceTB, spaceLR, spaceTB, spaceLR);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mIsContainInvite) {
            List<ShareType> types = Share.getInstance().getShareTypes();
            // 通用分享项在此显示为"更多分享"
            for (ShareType type : types) {
                if (type.mType.equals("other")) {
                    type.mName = APP.getString(R.string.share_more);
                }
            }

            ShareType record = new ShareType();
            record.mName = APP.getString(R.string.invite_shelf_book_name);
            record.mType = "invite";
            record.mSort = 1;
            record.mIconUrl = "";
            // An ArrayList is cloned so the invite entry goes into a copy rather than into the
            // list Share returned. The clone is shallow, so the ShareType objects, including the
            // renamed 'other' entry, are shared with it.
            if (types instanceof ArrayList<?>) {
                types = (List<ShareType>) ((ArrayList<ShareType>) types).clone();
            }
            if (types.size() > 0) {
                types.add(0, record);// 放在列表头部
            } else {
                types.add(record);
            }

            mAdapter = new UIShareAdapter(types, mActivity.getApplicationContext());

        } else {
            mAdapter = new UIShareAdapter(Share.getInstance().getShareTypes(), mActivity.getApplicationContext());
        }

        // 复制链接放在列表末尾; the entries are copied into a new list, so the list held by Share
        // does not gain it.
        if (mIsContainCopyLink) {
            // Rebuilds from whichever adapter was chosen above, so copy link comes after the
            // invite entry and every share type. With four entries before it, its mSort becomes 5.
            List<ShareType> types = new ArrayList<ShareType>();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                types.add((ShareType) mAdapter.getItem(i));
            }
            ShareType copyLink = new ShareType();
            copyLink.mName = APP.getString(R.string.share_copy_link);
            copyLink.mType = ShareUtil.TYPE_COPY;
            copyLink.mSort = types.size() + 1;
            copyLink.mIconUrl = "";
            types.add(copyLink);
            mAdapter = new UIShareAdapter(types, mActivity.getApplicationContext());
        }

        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(mItemClickListener);
    }

    @Override
    public void show() {
        // Window attributes are set only when the dialog is not yet visible; calling show while it
        // is showing just re-registers the listeners and calls super.show.
        if (!isShowing()) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            if (mWidth != 0) {
                lp.width = mWidth;
            } else {
                // Example: init(Gravity.CENTER, 0, 0) gives a wrap-content window, while the
                // default BOTTOM gravity with zero width spans the full screen width.
                lp.width = mGravity == Gravity.CENTER ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (mHeight != 0) {
                lp.height = mHeight;
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            lp.gravity = mGravity;
            getWindow().setAttributes(lp);
            if (mAnimationId != 0) {
                getWindow().setWindowAnimations(mAnimationId);
            }
        }

        // Both cancel and dismiss let a text reader activity hide its navigation if idle;
        // Android's cancel also dismisses the dialog, so the call can run twice.
        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (mActivity != null && mActivity instanceof Activity_BookBrowser_TXT) {
                    ((Activity_BookBrowser_TXT) mActivity).hideNavigationIfIdle();
                }
            }
        });

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mActivity != null && mActivity instanceof Activity_BookBrowser_TXT) {
                    ((Activity_BookBrowser_TXT) mActivity).hideNavigationIfIdle();
                }
            }
        });
        super.show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The dialog window receives these events instead of the activity, so each one is
        // forwarded to the activity's onUserInteraction before normal dispatch.
        notifyUserInteraction();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        notifyUserInteraction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        notifyUserInteraction();
        return super.dispatchTrackballEvent(ev);
    }

    private void notifyUserInteraction() {
        mActivity.onUserInteraction();
    }

}
