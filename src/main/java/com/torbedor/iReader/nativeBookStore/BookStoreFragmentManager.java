/*
 * Shared singleton that opens book store screens by integer type. Callers pass a TYPE_ constant
 * and a Bundle, and createFragment maps the type to a fragment with that bundle as its arguments.
 * startFragmentWithAnim adds the fragment into the current container activity's
 * fragment_container, or else starts BookStoreMainActivity with the type and bundle as extras. The
 * book-detail helpers all funnel into openBookDetailAt, which reads the tapped cover's screen
 * position to choose between a cover animation and a plain push. The start and launch paths first
 * pass Util.doubleClickFilter, so calls it flags are dropped.
 */
package com.torbedor.iReader.nativeBookStore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.fragment.BaseFragment;
import com.torbedor.iReader.nativeBookStore.fragment.BookVolumesListFragment;
import com.torbedor.iReader.nativeBookStore.fragment.CategoryDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.CategoryHomeFragment;
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment;
import com.torbedor.iReader.nativeBookStore.fragment.SubjectHomePage;
import com.torbedor.iReader.nativeBookStore.fragment.HomePageView;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.nativeBookStore.fragment.SingleCommentDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.StoreChannelView;
import com.torbedor.iReader.nativeBookStore.fragment.StorySinglePageFragment;
import com.torbedor.iReader.nativeBookStore.fragment.SubjectDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.SubjectListFragment;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class BookStoreFragmentManager extends BaseFragmentManager {
    /**
     * The instance is built the first time getInstance touches this holder class, and class
     * initialization makes that happen once, even across threads.
     */
    private static class InstanceHolder {
        public static BookStoreFragmentManager INSTANCE = new BookStoreFragmentManager();
    }

    protected BookStoreFragmentManager() {
    }

    public static BookStoreFragmentManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static final String titleNameKey = "TITLE_NAME"; // 标题名字key

    /***************
     * 书籍详情
     *****************/
    public static final int TYPE_BOOK_DETAIL = 1;
    /**
     * 书籍详情评论
     **/
    public static final int TYPE_DETAIL_COMMENT = 2;

    /**
     * 分类首页
     **/
    public static final int TYPE_CATEGORY_HOME = 3;
    /**
     * 分类详情页
     **/
    public static final int TYPE_CATEGORY_DETAIL = 4;
    /**
     * 书城首页
     **/
    public static final int TYPE_HOME_PAGE = 5;
    /**
     * 书城频道页
     **/
    public static final int TYPE_STORE_CHANNEL = 6;
    /**
     * 书城更多列表页
     **/
    public static final int TYPE_MORE_LIST = 7;
    /**
     * 书城专题单页
     **/
    public static final int TYPE_STORY_SINGLE_PAGE = 8;
    /**
     * createFragment maps types 9 and 11 to 13 to fragments and type 14 to none. getFragmentName
     * returns "unknowFragment" for 9 and 11 to 14.
     */
    public static final int TYPE_FRAGMENT_9 = 9;
    /**
     * 书籍目录列表
     **/
    public static final int TYPE_BOOK_VOLUMES_LIST = 10;
    public static final int TYPE_FRAGMENT_11 = 11;
    public static final int TYPE_FRAGMENT_12 = 12;
    public static final int TYPE_FRAGMENT_13 = 13;
    public static final int TYPE_FRAGMENT_14 = 14;

    /*********************************************************** 启动 fragment ***********************************************************/
    /**
     * 在书城打开，样式 书籍 或者 漫画
     **/
    public void showBookEntity(BookEntity bookEntity, View view, boolean isForceOldAnim) {
        // A null entity opens nothing.
        if (bookEntity == null) {
            return;
        }
        String bookId = String.valueOf(bookEntity.getValue());
        String iconUrl = bookEntity.getImage();
        String bookName = bookEntity.getText();
        String authorName = "";
        boolean isKuaiRuForbid = false;
        boolean isCartoon = bookEntity.isCartoon();
        if (bookEntity.getExt() != null) {
            authorName = bookEntity.getExt().getAuthor();
            isKuaiRuForbid = bookEntity.getExt().isKrForbid();
        }

        // For cartoons the view is dropped, so no screen position is read and the detail page
        // opens with the plain push animation.
        openBookDetailAt(bookId, iconUrl, bookName, authorName, isKuaiRuForbid, null, isCartoon ? null : view, isForceOldAnim);
    }

    /**
     * 启动书详情页
     *
     * @param bookId
     * @param iconUrl
     * @param bookName
     * @param authorName
     * @param isKuaiRuForbid
     * @param view
     */
    public void openBookDetail(String bookId, String iconUrl, String bookName, String authorName, boolean isKuaiRuForbid, View view) {
        openBookDetailWithPrePage(bookId, iconUrl, bookName, authorName, isKuaiRuForbid, null, view);
    }

    /**
     * 启动书详情页,带前置页
     *
     * @param bookId
     * @param iconUrl
     * @param bookName
     * @param authorName
     * @param isKuaiRuForbid
     * @param view
     */
    public void openBookDetailWithPrePage(String bookId, String iconUrl, String bookName, String authorName, boolean isKuaiRuForbid, String prePageStringData, View view) {
        // This path never forces the activity style, and a null pre-page string adds nothing to
        // the bundle.
        openBookDetailAt(bookId, iconUrl, bookName, authorName, isKuaiRuForbid, prePageStringData, view, false);
    }

    /**
     * Derives the cover's start point from the view's screen location plus its tagged offsets. For
     * example, a view at (100, 400) with left tag 10 and top tag 20 gives x=110 and y=420. With no
     * view, both stay 0.
     */
    public void openBookDetailAt(String bookId, String iconUrl, String bookName, String authorName, boolean isKuaiRuForbid, String prePageStringData, View view, boolean isForceOldAnim) {
        int xy[] = new int[2];
        int x = 0;
        int y = 0;
        int coverWidth = 0;

        if (view != null) {
            view.getLocationOnScreen(xy);
            Object offsetX = view.getTag(R.id.book_detail_tag_offset_left);
            Object offsetY = view.getTag(R.id.book_detail_tag_offset_top);
            Object width = view.getTag(R.id.book_detail_tag_width);

            int offsetLeft = offsetX instanceof Integer ? ((Integer) offsetX).intValue() : 0;
            // The top offset and the width are read only when the left-offset tag is non-null. A
            // view tagged with only top or width gets 0 for them.
            int offsetTop = offsetX == null || !(offsetY instanceof Integer) ? 0 : ((Integer) offsetY).intValue();
            coverWidth = offsetX == null || !(width instanceof Integer) ? 0 : ((Integer) width).intValue();

            x = xy[0] + offsetLeft;
            y = xy[1] + offsetTop;
        }

        Bundle bd = new Bundle();
        bd.putString(BookDetailFragment.BOOK_ID_KEY, bookId); // bookId
        bd.putString(BookDetailFragment.BOOK_NAME_KEY, bookName); // bookName
        bd.putString(BookDetailFragment.AUTHOR_KEY, authorName); // authorName
        bd.putString(BookDetailFragment.COVER_PATH_KEY, iconUrl); // icon

        bd.putBoolean(BookDetailFragment.KR_FORBID_KEY, isKuaiRuForbid); // isKrForbid

        if (!TextUtils.isEmpty(prePageStringData)) {
            bd.putString("PrePageInfo", prePageStringData);
        }

        // The cover animation is used only when the point is not at the screen origin and
        // DeviceInfor.getNetType returns something other than -1. Otherwise the detail page uses
        // the standard push.
        if ((x > 0 || y > 0) && DeviceInfor.getNetType(APP.getAppContext()) != -1) {
            bd.putInt(BookDetailFragment.COVER_FROM_LEFT_KEY, x);
            bd.putInt(BookDetailFragment.COVER_FROM_TOP_KEY, y);
            if (coverWidth > 0) {
                // The width is passed only when positive and is stored as a float, so the detail
                // page must read it with getFloat.
                bd.putFloat(BookDetailFragment.COVER_FROM_WIDTH_KEY, coverWidth);
            }
            getInstance().startFragmentWithAnim(BookStoreFragmentManager.TYPE_BOOK_DETAIL, bd, R.anim.book_detail_new_in, R.anim.book_detail_old_out, isForceOldAnim);
        } else {
            getInstance().startPushFragment(BookStoreFragmentManager.TYPE_BOOK_DETAIL, bd, isForceOldAnim);
        }
    }

    /**
     * activity 中启动fragment.
     *
     * @param type
     * @param bundle push出来
     */
    public void startFragment(int type, Bundle bundle) {
        startPushFragment(type, bundle, false);
    }

    /**
     * 由链接打开页面；notOnceClick 为 true 时这次打开不受连续点击过滤的限制
     */
    public void startFragment2(int type, Bundle bundle, boolean notOnceClick) {
        if (notOnceClick) {
            Util.resetLastClickTime();
        }
        startPushFragment(type, bundle, false);
    }

    public void startPushFragment(int type, Bundle bundle, boolean isForceOld) {
        // This is the default left-push pair used by most entry points.
        startFragmentWithAnim(type, bundle, R.anim.push_left_in, R.anim.push_left_out, isForceOld);
    }

    /**
     * @param type          fragment type
     * @param bundle        传值
     * @param enterAnim     进入fragment 的动画
     * @param exitAnim      退出fragment 时的动画
     * @param isForcedOldFg 是否强制以Activity方式启动
     */
    public void startFragmentWithAnim(int type, Bundle bundle, int enterAnim, int exitAnim, boolean isForcedOldFg) {
        // A call flagged by the click filter returns before any fragment or activity is created.
        if (Util.doubleClickFilter(0)) {
            return;
        }
        // This flag becomes true only after the transaction is committed, so the gesture refresh
        // below never runs for a null fragment.
        boolean isAddFgComplete = false; // 是否成功addfg
        FragmentActivityBase fatherAcitivity = getContainerActivity(); // 获取当前fragment 显示的容器acitivty
        // When there is no container activity, or it holds no fragment_container (the sign page, the
        // search screen), or the old style is forced, a new BookStoreMainActivity is started, which
        // always uses the push animation and ignores enterAnim and exitAnim.
        if (fatherAcitivity == null || fatherAcitivity.findViewById(R.id.fragment_container) == null || isForcedOldFg) {
            Activity currActivity = APP.getCurrActivity();
            // Without a current activity there is nothing to start from, so the request is
            // silently dropped.
            if (currActivity == null) {
                return;
            }

            Intent intent = new Intent(currActivity, BookStoreMainActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("bundle", bundle);
            currActivity.startActivity(intent);
            Util.overridePendingTransition(currActivity, R.anim.push_left_in, R.anim.push_left_out);
        } else { // 新版出fg
            BaseFragment fg = createFragment(type, bundle);
            String tag = getFragmentName(type);
            // onStartFragment receives the tag even when createFragment returns null, so unmapped
            // types are reported as "unknowFragment".
            getInstance().onStartFragment(tag);
            if (fg != null) {
                if (fatherAcitivity.findViewById(R.id.fragment_container) == null) {
                    BEvent.gaEvent("NativeStoreActivity", "fragment_no_view", fatherAcitivity.getClass().getSimpleName(), null);
                } else {
                    fg.setFragmentCallback(getFragmentCallback());
                    // The add goes on the back stack, so Back removes it again.
                    // commitAllowingStateLoss lets the commit proceed after the activity's state
                    // is saved, though the change can then be lost on restore.
                    fatherAcitivity.getSupportFragmentManager().beginTransaction().setCustomAnimations(enterAnim, exitAnim)
                            .addToBackStack(null).add(R.id.fragment_container, fg, fg.getFragmentTag()).commitAllowingStateLoss();
                    isAddFgComplete = true;
                }
            }
            // The current activity is checked again because it can differ from the container
            // activity found above.
            if (isAddFgComplete && APP.getCurrActivity() instanceof BookStoreMainActivity) {
                ((BookStoreMainActivity) APP.getCurrActivity()).refreshGuesture();
            }
        }
    }

    /**
     * 根据 type 启动 独立fragment（Acitivity 模式）
     *
     * @param type
     * @param bundle
     */
    public void launchFragment(int type, Bundle bundle) {
        // Unlike startFragment, this always opens a new BookStoreMainActivity, even when a
        // container activity exists.
        launchStoreActivity(type, bundle, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * @param type      fragment type
     * @param bundle    传值
     * @param enterAnim 进入fragment 的动画
     * @param exitAnim  退出fragment 时的动画
     */
    public void launchStoreActivity(int type, Bundle bundle, int enterAnim, int exitAnim) {
        if (Util.doubleClickFilter(0)) {
            return;
        }

        // The check uses a local, but the lines below call APP.getCurrActivity again for the
        // intent, the start and the transition.
        Activity activity = APP.getCurrActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(APP.getCurrActivity(), BookStoreMainActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bundle", bundle);
        APP.getCurrActivity().startActivity(intent);
        Util.overridePendingTransition(APP.getCurrActivity(), enterAnim, exitAnim);
    }

    /**
     * 根据类型 找到中 Fragment，并进行更替 替换type 替换 fragment
     *
     * @param activity
     * @param type
     * @param fg
     */
    public void replaceFragment(BookStoreMainActivity activity, int type, Bundle fg) {
        if (activity == null) {
            return;
        }
        // The bundle passed as fg becomes the new fragment's arguments, and an unmapped type makes
        // this a no-op.
        BaseFragment fragment = createFragment(type, fg); // 根据类型找到中 Fragment
        if (fragment != null) {
            // Margin is turned off for fragments placed by replacement, whereas
            // startFragmentWithAnim leaves that setting untouched.
            fragment.setNeedMargin(false);
            fragment.setFragmentCallback(getFragmentCallback());
            // replace removes whatever fragment_container holds, and the back-stack entry lets
            // Back bring that content back.
            activity.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, fragment, fragment.getFragmentTag()).commitAllowingStateLoss();
        }
    }

    /**
     * 根据 type 创建 Fragment
     *
     * @param type type
     * @return
     */
    public BaseFragment createFragment(int type, Bundle bundle) {
        // Returns null for any type without a case, such as 14 or an unknown number, and every
        // caller checks for that before using the result.
        BaseFragment fragment = null;
        switch (type) {
            case TYPE_BOOK_DETAIL: // 书详情
                fragment = BookDetailFragment.newInstance();
                break;
            case TYPE_DETAIL_COMMENT: // 评论
                fragment = new DetailCommentFragment();
                break;
            case TYPE_CATEGORY_HOME: // 分类首页
                fragment = new CategoryHomeFragment();
                break;
            case TYPE_CATEGORY_DETAIL: // 分类详情页
                fragment = new CategoryDetailFragment();
                break;
            case TYPE_HOME_PAGE: // 首页
                fragment = HomePageView.newInstance();
                break;

            case TYPE_STORE_CHANNEL: // 书城频道
                fragment = new StoreChannelView();
                break;
            case TYPE_MORE_LIST: // 更多列表
                fragment = new MoreListFragment();
                break;
            case TYPE_STORY_SINGLE_PAGE: // 专题单页
                fragment = new StorySinglePageFragment();
                break;
            case TYPE_FRAGMENT_9:
                fragment = new SingleCommentDetailFragment();
                break;
            case TYPE_BOOK_VOLUMES_LIST:
                fragment = new BookVolumesListFragment();
                fragment.setArguments(bundle); // 设置参数
                break;
            case TYPE_FRAGMENT_11:
                fragment = new SubjectListFragment();
                break;
            case TYPE_FRAGMENT_12:
                fragment = new SubjectDetailFragment();
                break;
            case TYPE_FRAGMENT_13:
                fragment = new SubjectHomePage();
                break;

            default:
                break;
        }
        if (fragment != null) {
            // Each created fragment gets the caller's bundle, which may be null, as its arguments.
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    /**
     * HomeActivity 中不显示
     */
    @Override
    protected boolean canShowFragment(FragmentActivityBase activity, int type) {
        if (activity instanceof HomeActivity) {
            return false;
        } else {
            // For any other activity, the base manager's rule decides.
            return super.canShowFragment(activity, type);
        }
    }

    /**
     * 获取tag name
     *
     * @param type :TYPE_XXX
     * @return
     */
    public static String getFragmentName(int type) {
        // The returned names double as the tag handed to onStartFragment in startFragmentWithAnim.
        switch (type) {
            case TYPE_BOOK_DETAIL:
                return "BookDetailFragment";
            case TYPE_DETAIL_COMMENT:
                return "DetailCommentFragment";
            case TYPE_CATEGORY_HOME:
                return "CategoryHomeFragment";
            case TYPE_CATEGORY_DETAIL:
                return "CategoryDetailFragment";
            case TYPE_HOME_PAGE:
                return "HomePageView";
            case TYPE_STORE_CHANNEL:
                return "StoreChannelView";
            case TYPE_MORE_LIST:
                return "MoreListFragment";
            case TYPE_STORY_SINGLE_PAGE:
                return "StorySinglePageFragment";
            case TYPE_BOOK_VOLUMES_LIST:
                return "BookVolumesListFragment";
            default:
                return "unknowFragment";
        }
    }


}
