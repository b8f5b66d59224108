/*
 * Hosts the book store's fragments and routes messages and keys to them. onCreate reads the intent
 * extras and builds a bundle, falling back to legacy book extras when allowed. It then either
 * instantiates a fragment class passed in KEY_FRAGMENT_CLASS or asks BookStoreFragmentManager to
 * show the fragment for the "type" index. Handler messages either open a downloaded book or start
 * the fee screen; all other messages go to the fragment manager. Back-key handling and the
 * swipe-gesture state also depend on the fragment manager.
 */
package com.torbedor.iReader.nativeBookStore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;


import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.model.BookDownloadBean;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.Serializable;

import compat.CompatFlags;
import app.fee.OrderTaskManager;

public class BookStoreMainActivity extends FragmentActivityBase {

    /**
     * Static and shared by every instance; it is only written by recordStatusBarLocation.
     */
    public static int locationY;//状态栏本地记录
    public static boolean guestureFlag;

    /**
     * When true, refreshGuesture turns the gesture off whatever the number of fragments.
     */
    public boolean guestureDisabled;
    public boolean bookShelfStore;


    /**
     * The class must have an accessible no-argument constructor: reflection failures are only
     * printed, and classes that are not Fragments are ignored. commitAllowingStateLoss lets the
     * replace go through even after the activity state has been saved.
     */
    private void addFragment(Class fragmentClass, Bundle bundle) {
        Object fragment;
        try {
            fragment = fragmentClass.newInstance();
            if (fragment instanceof Fragment) {
                ((Fragment) fragment).setArguments(bundle);
                getSupportFragmentManager().beginTransaction().addToBackStack(null)
                        .replace(R.id.fragment_container, (Fragment) fragment, ((Fragment) fragment).getTag()).commitAllowingStateLoss();
            }
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录窗口在屏幕上的纵向位置，Post两次后再读取
     */
    private void recordStatusBarLocation() {
        // Each post queues behind the messages already waiting, so the position is read only after
        // two passes of the message loop rather than right in onCreate.
        mHandler.post(() -> mHandler.post(() -> {
            int[] location = new int[2];
            getWindow().getDecorView().getLocationOnScreen(location);
            locationY = location[1];
        }));
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this,
                R.anim.push_right_in,
                R.anim.push_right_out);
        BookStoreFragmentManager.getInstance().clearFragments();
        BookStoreFragmentManager.getInstance().clearFragments();
    }

    @Override
    public void finishNoAnim() {
        super.finish();

        Util.overridePendingTransition(this,0,0);
        BookStoreFragmentManager.getInstance().clearFragments();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //不作任何处理
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        BookStoreFragmentManager.getInstance().clearFragments();  //先重置一下保存的值
        mIsInitBaseStatusBar = false;//自己处理状态栏的颜色
        super.onCreate(savedInstanceState);
        SystemBarUtil.initMainStatusBar(this);
        setContentView(R.layout.book_store_container);
        //设置Fragment相关必要信息
        Intent intent = getIntent();
        bookShelfStore = intent.getBooleanExtra("isBookShelfStore", false);
        boolean isSinglePage = intent.getBooleanExtra("isSinglePage", false);
        String tabPosition = intent.getStringExtra("tabPosition");

        // A missing extra gives -1; when getFragmentName returns an empty name for the index, the
        // current page is recorded as "BookStoreMainActivity".
        int native_store_index = intent.getIntExtra("type", -1);

        String mJumpPath = BookStoreFragmentManager.getFragmentName(native_store_index);
        //记录跳转路径
        BookStoreFragmentManager.getInstance().setCurrentPage(TextUtils.isEmpty(mJumpPath) ? "BookStoreMainActivity" : mJumpPath);
        //拿传入的bundle

        Bundle bundle = intent.getBundleExtra("bundle");
        // The legacy extras are used only when the flag is on and no bundle was passed; without a
        // non-empty mBookId the bundle stays null and is replaced by an empty one below.
        if (CompatFlags.legacyBookExtras && bundle == null) {
            //处理兼容性问题
            String mBookId = intent.getStringExtra("mBookId");
            String mBookName = intent.getStringExtra("mBookName");
            String mAuthor = intent.getStringExtra("mAuthor");
            if (!TextUtils.isEmpty(mBookId)) {
                bundle = new Bundle();
                //增加图书id
                bundle.putString("mBookId", mBookId);
                //书名
                if (!TextUtils.isEmpty("mBookName")) {
                    bundle.putSerializable("mBookName", mBookName);
                }
                //作者名
                if (!TextUtils.isEmpty("mAuthor")) {
                    bundle.putSerializable("mAuthor", mAuthor);
                }
            }
        }
        // This makes sure every later put has a bundle to write to, and that fragments always get
        // arguments.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (bookShelfStore) {
            bundle.putBoolean("isBookShelfStore", true);
        }

        if(!TextUtils.isEmpty(tabPosition)){
            bundle.putString("tabPosition",tabPosition);
        }

        // isSinglePage is always written (false when absent), while isBookShelfStore and
        // tabPosition are written only when they are set.
        bundle.putBoolean("isSinglePage", isSinglePage);

        Serializable fragmentClass = intent.getSerializableExtra("KEY_FRAGMENT_CLASS");
        // An explicit fragment class takes priority over the type index.
        if (fragmentClass instanceof Class) {
            addFragment((Class) fragmentClass, bundle);
        } else {
            BookStoreFragmentManager.getInstance().replaceFragment(BookStoreMainActivity.this, native_store_index, bundle);
        }
        refreshGuesture();
        recordStatusBarLocation();
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            //开始下载
            case 1000001:
                BookDownloadBean model = (BookDownloadBean) msg.obj;
                // The file is the books directory plus mFullName, with ".ebk3" for mBookType 0 and
                // ".epub" for any other type.
                String mBookName = PATH.getBooksDir()+model.mFullName+(model.mBookType == 0 ? ".ebk3" : ".epub");//书籍文件路径
                int mPayType = model.mBookType == 1 ? 3 : 1;//图书类型
                // A fee unit of 10 always gives 3. Otherwise the value follows mBookType: type 1
                // gives 3, and any other type gives 1.
                int mFeeUnit = model.mFeeUnit == 10 ? 3 : mPayType;//付费类型
                BookStoreDownloader.getInstance().openBook(this,model.mFeeUnit,model.mBookId,mBookName,mFeeUnit,String.valueOf(model.mChapterId),model.mBookType);
                break;
            case 600:
                APP.hideProgressDialog();
                // While the activity is stopped the fee screen is not opened; the current order
                // task is paused instead, and onResume resumes it.
                if (!isStoped()) {
                    Intent intent = new Intent(this, ActivityFee.class);
                    startActivityForResult(intent, 4096);
                    Util.overridePendingTransition(this, R.anim.slide_in_bottom_500,
                            0);
                } else {
                    OrderTaskManager.getInstance().pauseCurrent();
                }
                break;
            default:
                BookStoreFragmentManager.getInstance().handleMessage(msg);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press while message 3 is pending removes that message and cancels the progress
        // dialog, and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && mHandler.hasMessages(3)) {
            mHandler.removeMessages(3);
            cancelProgressDialog();
            return true;
        }
        // The default handling runs only when neither the pending message nor the fragment manager
        // consumed the key.
        if (BookStoreFragmentManager.getInstance().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        OrderTaskManager.getInstance().resumeIfPaused();

    }

    @Override
    public void refreshGuesture() {
        if (guestureDisabled) {
            setGuestureEnable(false);
        } else {
            // The gesture is enabled only while at most one fragment is counted, and the count is
            // read on the UI thread.
            APP.runOnUiThread(() -> {
                if (BookStoreFragmentManager.getInstance().getFragmentCount() <= 1) {
                    setGuestureEnable(true);
                } else {
                    setGuestureEnable(false);
                }
            });
        }
    }

    public void setGuestureDisabled(boolean guestureDisabled) {
        this.guestureDisabled = guestureDisabled;
    }
}
