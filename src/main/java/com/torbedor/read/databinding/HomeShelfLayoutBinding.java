/*
 * Binds the views of the bookshelf home layout to typed final fields, so callers reach each widget
 * without their own findViewById calls. Either inflate overload builds the view tree from
 * R.layout.home_shelf_layout and passes it to bind. bind looks up fifty-one child views by ID in a
 * fixed order. It then either constructs the binding or throws a NullPointerException naming the
 * first ID it could not find. The root must itself be a BookShelf_EX, because bind casts it. The
 * binding only holds references and never re-queries the tree, so views removed or replaced later
 * are not reflected in its fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.BookShelfPullLayout;
import com.torbedor.iReader.bookshelf.ui.BookShelf_EX;
import com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf;
import com.torbedor.read.R;
import com.torbedor.read.kt.sysalin.view.ImageWithDelete;

/**
 * 书架首屏布局（{@code home_shelf_layout.xml}）的视图绑定。
 */
public final class HomeShelfLayoutBinding implements ViewBinding {
    /**
     * The layout root itself, taken by casting the view handed to bind. getRoot returns this same
     * reference, and every other field was found inside it.
     */
    @NonNull
    public final BookShelf_EX root;

    /**
     * Bound from R.id.bookShelf_GridShelf_ID. It is the first lookup in bind, so a layout missing
     * it fails before any other view is checked.
     */
    @NonNull
    public final ViewGridBookShelf bookShelf;
    @NonNull
    public final TextView headCenterText;
    @NonNull
    public final RelativeLayout headLayout;
    /**
     * Bound from R.id.bookshelf_empty. As a ViewStub, its content is not in the tree until
     * inflated. After inflation the stub leaves the hierarchy, but this field keeps pointing at
     * the stub object.
     */
    @NonNull
    public final ViewStub emptyStub;
    @NonNull
    public final ImageView headAddIcon;
    @NonNull
    public final ImageView headBookdetailIcon;
    @NonNull
    public final ImageView headDeleteIcon;
    @NonNull
    public final ImageView headHistoryIcon;
    /**
     * The IDs for this field and the next two are spelled differently (hour_glassx versus
     * hourglassx). A rename in the layout must match each spelling exactly, or bind fails on that
     * lookup.
     */
    @NonNull
    public final FrameLayout hourGlassRoot;
    @NonNull
    public final ImageView headHourglassIcon;
    @NonNull
    public final ImageView headHourglassRedPoint;
    @NonNull
    public final ImageView headMoveToIcon;
    @NonNull
    public final ImageView headSearchIcon;
    @NonNull
    public final ImageView headShareIcon;
    /**
     * Must be a BookShelfPullLayout or a subclass at runtime. The lookup result is cast on
     * assignment in bind, so any other class throws ClassCastException there rather than the
     * missing-view error.
     */
    @NonNull
    public final BookShelfPullLayout pullLayout;
    @NonNull
    public final View filterDivider;
    @NonNull
    public final FrameLayout subBarContainer;
    @NonNull
    public final FrameLayout titleBarFilter;
    @NonNull
    public final FrameLayout leftLayout;
    /**
     * Bound from R.id.float_image_view_id and typed as ImageWithDelete. The layout element must be
     * that class or a subclass for bind's assignment to succeed.
     */
    @NonNull
    public final ImageWithDelete floatImage;
    @NonNull
    public final ImageView limitFloatClose;
    @NonNull
    public final ImageView limitFloatTag;
    @NonNull
    public final ImageView limitBallBg;
    /**
     * A TextView even though its ID, R.id.iv_limit_float_countdown, begins with iv. Changing the
     * layout element to an ImageView would make bind throw ClassCastException. The same holds for
     * the two retain fields below.
     */
    @NonNull
    public final TextView limitFloatCountdown;
    @NonNull
    public final ImageView retainFloatClose;
    @NonNull
    public final TextView retainFloatCountdown;
    @NonNull
    public final TextView retainFloatText;
    @NonNull
    public final FrameLayout limitFloatView;
    @NonNull
    public final FrameLayout retainFloatView;
    @NonNull
    public final LinearLayout vipEnter;
    @NonNull
    public final LinearLayout welfareEnter;
    @NonNull
    public final LinearLayout shelfFilterPanel;
    @NonNull
    public final LinearLayout topRightIcons;
    @NonNull
    public final RelativeLayout shelfEditTopBar;
    @NonNull
    public final RelativeLayout shelfSubBar;
    /**
     * These four fields only get the RecyclerView instances from the layout. The binding sets no
     * adapter or layout manager on any of them.
     */
    @NonNull
    public final RecyclerView filterBookStatus;
    @NonNull
    public final RecyclerView filterCategory;
    @NonNull
    public final RecyclerView filterProgress;
    @NonNull
    public final RecyclerView filterSrcType;
    @NonNull
    public final FrameLayout topGenresLayout;
    @NonNull
    public final TextView enterVoucherText;
    @NonNull
    public final TextView limitFloatTextTop;
    /**
     * Typed ImageView but bound from R.id.tvRightFinish, so the layout element under that ID must
     * be an ImageView or subclass, not a text view.
     */
    @NonNull
    public final ImageView rightFinishIcon;
    /**
     * This field and the five after it are declared AppCompatTextView. The views found under their
     * IDs must be that class or a subclass at runtime, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final AppCompatTextView editDoneText;
    @NonNull
    public final AppCompatTextView editSelectAllText;
    @NonNull
    public final AppCompatTextView editSelectionText;
    @NonNull
    public final AppCompatTextView topEditText;
    @NonNull
    public final AppCompatTextView topExitFilterText;
    @NonNull
    public final AppCompatTextView topFilterText;
    @NonNull
    public final TextView vipSubscribePriceText;
    /**
     * Bound from R.id.v_top_status_bar_view, the last lookup in bind. An error naming
     * vTopStatusBarView therefore means every other view in this class was found.
     */
    @NonNull
    public final View topStatusBarView;

    /**
     * Stores each reference as given, with no null check and no check that it belongs to root's
     * tree; bind is the path that ensures both. Many neighbouring parameters share a type, such as
     * the four ImageViews from headAddIcon to headHistoryIcon. Swapping two of them still
     * compiles, so the argument order in bind is what keeps each field on its own view.
     */
    public HomeShelfLayoutBinding(@NonNull BookShelf_EX root,
                                  @NonNull ViewGridBookShelf bookShelf,
                                  @NonNull TextView headCenterText,
                                  @NonNull RelativeLayout headLayout,
                                  @NonNull ViewStub emptyStub,
                                  @NonNull ImageView headAddIcon,
                                  @NonNull ImageView headBookdetailIcon,
                                  @NonNull ImageView headDeleteIcon,
                                  @NonNull ImageView headHistoryIcon,
                                  @NonNull FrameLayout hourGlassRoot,
                                  @NonNull ImageView headHourglassIcon,
                                  @NonNull ImageView headHourglassRedPoint,
                                  @NonNull ImageView headMoveToIcon,
                                  @NonNull ImageView headSearchIcon,
                                  @NonNull ImageView headShareIcon,
                                  @NonNull BookShelfPullLayout pullLayout,
                                  @NonNull View filterDivider,
                                  @NonNull FrameLayout subBarContainer,
                                  @NonNull FrameLayout titleBarFilter,
                                  @NonNull FrameLayout leftLayout,
                                  @NonNull ImageWithDelete floatImage,
                                  @NonNull ImageView limitFloatClose,
                                  @NonNull ImageView limitFloatTag,
                                  @NonNull ImageView limitBallBg,
                                  @NonNull TextView limitFloatCountdown,
                                  @NonNull ImageView retainFloatClose,
                                  @NonNull TextView retainFloatCountdown,
                                  @NonNull TextView retainFloatText,
                                  @NonNull FrameLayout limitFloatView,
                                  @NonNull FrameLayout retainFloatView,
                                  @NonNull LinearLayout vipEnter,
                                  @NonNull LinearLayout welfareEnter,
                                  @NonNull LinearLayout shelfFilterPanel,
                                  @NonNull LinearLayout topRightIcons,
                                  @NonNull RelativeLayout shelfEditTopBar,
                                  @NonNull RelativeLayout shelfSubBar,
                                  @NonNull RecyclerView filterBookStatus,
                                  @NonNull RecyclerView filterCategory,
                                  @NonNull RecyclerView filterProgress,
                                  @NonNull RecyclerView filterSrcType,
                                  @NonNull FrameLayout topGenresLayout,
                                  @NonNull TextView enterVoucherText,
                                  @NonNull TextView limitFloatTextTop,
                                  @NonNull ImageView rightFinishIcon,
                                  @NonNull AppCompatTextView editDoneText,
                                  @NonNull AppCompatTextView editSelectAllText,
                                  @NonNull AppCompatTextView editSelectionText,
                                  @NonNull AppCompatTextView topEditText,
                                  @NonNull AppCompatTextView topExitFilterText,
                                  @NonNull AppCompatTextView topFilterText,
                                  @NonNull TextView vipSubscribePriceText,
                                  @NonNull View topStatusBarView) {
        this.root = root;
        this.bookShelf = bookShelf;
        this.headCenterText = headCenterText;
        this.headLayout = headLayout;
        this.emptyStub = emptyStub;
        this.headAddIcon = headAddIcon;
        this.headBookdetailIcon = headBookdetailIcon;
        this.headDeleteIcon = headDeleteIcon;
        this.headHistoryIcon = headHistoryIcon;
        this.hourGlassRoot = hourGlassRoot;
        this.headHourglassIcon = headHourglassIcon;
        this.headHourglassRedPoint = headHourglassRedPoint;
        this.headMoveToIcon = headMoveToIcon;
        this.headSearchIcon = headSearchIcon;
        this.headShareIcon = headShareIcon;
        this.pullLayout = pullLayout;
        this.filterDivider = filterDivider;
        this.subBarContainer = subBarContainer;
        this.titleBarFilter = titleBarFilter;
        this.leftLayout = leftLayout;
        this.floatImage = floatImage;
        this.limitFloatClose = limitFloatClose;
        this.limitFloatTag = limitFloatTag;
        this.limitBallBg = limitBallBg;
        this.limitFloatCountdown = limitFloatCountdown;
        this.retainFloatClose = retainFloatClose;
        this.retainFloatCountdown = retainFloatCountdown;
        this.retainFloatText = retainFloatText;
        this.limitFloatView = limitFloatView;
        this.retainFloatView = retainFloatView;
        this.vipEnter = vipEnter;
        this.welfareEnter = welfareEnter;
        this.shelfFilterPanel = shelfFilterPanel;
        this.topRightIcons = topRightIcons;
        this.shelfEditTopBar = shelfEditTopBar;
        this.shelfSubBar = shelfSubBar;
        this.filterBookStatus = filterBookStatus;
        this.filterCategory = filterCategory;
        this.filterProgress = filterProgress;
        this.filterSrcType = filterSrcType;
        this.topGenresLayout = topGenresLayout;
        this.enterVoucherText = enterVoucherText;
        this.limitFloatTextTop = limitFloatTextTop;
        this.rightFinishIcon = rightFinishIcon;
        this.editDoneText = editDoneText;
        this.editSelectAllText = editSelectAllText;
        this.editSelectionText = editSelectionText;
        this.topEditText = topEditText;
        this.topExitFilterText = topExitFilterText;
        this.topFilterText = topFilterText;
        this.vipSubscribePriceText = vipSubscribePriceText;
        this.topStatusBarView = topStatusBarView;
    }

    @NonNull
    @Override
    public BookShelf_EX getRoot() {
        // Returns the object bind received, already typed as BookShelf_EX. This is the view a
        // caller adds to a window or parent.
        return root;
    }

    @NonNull
    public static HomeShelfLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so LayoutParams from the XML root's layout attributes are not
        // created. The caller must attach the returned root itself and supply params when adding
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeShelfLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams for parent's
        // type. The call then returns the layout root instead of parent, which bind needs for its
        // root cast.
        View view = inflater.inflate(R.layout.home_shelf_layout, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly. The view is added before bind runs, so it stays attached even if bind then
        // throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static HomeShelfLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. After a failed lookup breaks out of the block, it still
        // holds that ID, which is how the code after the block knows what was missing.
        int id;
        // 任一视图缺失时跳出，此时 id 为缺失视图的 ID
        missingId:
        {
            // Lookups run in a fixed order and stop at the first miss, so only one missing view is
            // reported even when several are absent. Example: a layout without bookshelf_empty
            // passes the first three checks, breaks with id set to R.id.bookshelf_empty, and the
            // message ends in bookshelfEmpty.
            id = R.id.bookShelf_GridShelf_ID;
            // findViewById searches rootView and all its descendants, so a match may sit at any
            // depth. If two views share an ID, only one of them is bound.
            ViewGridBookShelf bookShelf = rootView.findViewById(id);
            if (bookShelf == null) break missingId;
            id = R.id.bookShelf_head_Center_ID;
            TextView headCenterText = rootView.findViewById(id);
            if (headCenterText == null) break missingId;
            id = R.id.bookShelf_head_ID;
            RelativeLayout headLayout = rootView.findViewById(id);
            if (headLayout == null) break missingId;
            id = R.id.bookshelf_empty;
            // Call bind before inflating this stub. ViewStub.inflate removes the stub from the
            // tree, so a later bind on the same tree no longer finds a ViewStub under this ID.
            ViewStub emptyStub = rootView.findViewById(id);
            if (emptyStub == null) break missingId;
            id = R.id.bookshelf_head_add_icon;
            // Each local is typed, so a view of the wrong class throws ClassCastException on this
            // assignment. Only a null result reaches the break and the NullPointerException below.
            ImageView headAddIcon = rootView.findViewById(id);
            if (headAddIcon == null) break missingId;
            id = R.id.bookshelf_head_bookdetail_icon;
            ImageView headBookdetailIcon = rootView.findViewById(id);
            if (headBookdetailIcon == null) break missingId;
            id = R.id.bookshelf_head_delete_icon;
            ImageView headDeleteIcon = rootView.findViewById(id);
            if (headDeleteIcon == null) break missingId;
            id = R.id.bookshelf_head_history_icon;
            ImageView headHistoryIcon = rootView.findViewById(id);
            if (headHistoryIcon == null) break missingId;
            id = R.id.bookshelf_head_hour_glassx_root;
            // The first of three lookups whose IDs use the hour_glassx and hourglassx spellings.
            // The field names drop that spelling, so search the layout by these IDs.
            FrameLayout hourGlassRoot = rootView.findViewById(id);
            if (hourGlassRoot == null) break missingId;
            id = R.id.bookshelf_head_hourglassx_icon;
            ImageView headHourglassIcon = rootView.findViewById(id);
            if (headHourglassIcon == null) break missingId;
            id = R.id.bookshelf_head_hourglassx_red_point;
            ImageView headHourglassRedPoint = rootView.findViewById(id);
            if (headHourglassRedPoint == null) break missingId;
            id = R.id.bookshelf_head_moveto_icon;
            ImageView headMoveToIcon = rootView.findViewById(id);
            if (headMoveToIcon == null) break missingId;
            id = R.id.bookshelf_head_search_icon;
            ImageView headSearchIcon = rootView.findViewById(id);
            if (headSearchIcon == null) break missingId;
            id = R.id.bookshelf_head_share_icon;
            ImageView headShareIcon = rootView.findViewById(id);
            if (headShareIcon == null) break missingId;
            id = R.id.bookshelf_pull_layout;
            // Cast to BookShelfPullLayout on assignment, so the layout must declare that class or
            // a subclass under this ID.
            BookShelfPullLayout pullLayout = rootView.findViewById(id);
            if (pullLayout == null) break missingId;
            id = R.id.div_between_edit_filter;
            View filterDivider = rootView.findViewById(id);
            if (filterDivider == null) break missingId;
            id = R.id.fl_sub_bar_container;
            FrameLayout subBarContainer = rootView.findViewById(id);
            if (subBarContainer == null) break missingId;
            id = R.id.fl_title_bar_filter;
            FrameLayout titleBarFilter = rootView.findViewById(id);
            if (titleBarFilter == null) break missingId;
            id = R.id.flleft;
            FrameLayout leftLayout = rootView.findViewById(id);
            if (leftLayout == null) break missingId;
            id = R.id.float_image_view_id;
            // The layout must provide an ImageWithDelete, or a subclass, under
            // R.id.float_image_view_id.
            ImageWithDelete floatImage = rootView.findViewById(id);
            if (floatImage == null) break missingId;
            id = R.id.iv_float_limit_close;
            ImageView limitFloatClose = rootView.findViewById(id);
            if (limitFloatClose == null) break missingId;
            id = R.id.iv_float_limit_tag;
            ImageView limitFloatTag = rootView.findViewById(id);
            if (limitFloatTag == null) break missingId;
            id = R.id.iv_limit_ball_bg;
            ImageView limitBallBg = rootView.findViewById(id);
            if (limitBallBg == null) break missingId;
            id = R.id.iv_limit_float_countdown;
            // Assigned to a TextView local despite the iv prefix in R.id.iv_limit_float_countdown.
            // The same applies to the two retain lookups below it.
            TextView limitFloatCountdown = rootView.findViewById(id);
            if (limitFloatCountdown == null) break missingId;
            id = R.id.iv_retain_float_close;
            ImageView retainFloatClose = rootView.findViewById(id);
            if (retainFloatClose == null) break missingId;
            id = R.id.iv_retain_float_countdown;
            TextView retainFloatCountdown = rootView.findViewById(id);
            if (retainFloatCountdown == null) break missingId;
            id = R.id.iv_retain_float_text;
            TextView retainFloatText = rootView.findViewById(id);
            if (retainFloatText == null) break missingId;
            id = R.id.layout_limit_float_view;
            FrameLayout limitFloatView = rootView.findViewById(id);
            if (limitFloatView == null) break missingId;
            id = R.id.layout_retain_float_view;
            FrameLayout retainFloatView = rootView.findViewById(id);
            if (retainFloatView == null) break missingId;
            id = R.id.layout_vip_enter;
            LinearLayout vipEnter = rootView.findViewById(id);
            if (vipEnter == null) break missingId;
            id = R.id.layout_welfare_enter;
            LinearLayout welfareEnter = rootView.findViewById(id);
            if (welfareEnter == null) break missingId;
            id = R.id.ll_shelf_filter_panel;
            LinearLayout shelfFilterPanel = rootView.findViewById(id);
            if (shelfFilterPanel == null) break missingId;
            id = R.id.ll_top_right_icons;
            LinearLayout topRightIcons = rootView.findViewById(id);
            if (topRightIcons == null) break missingId;
            id = R.id.rl_shelf_edit_top_bar;
            RelativeLayout shelfEditTopBar = rootView.findViewById(id);
            if (shelfEditTopBar == null) break missingId;
            id = R.id.rl_shelf_sub_bar;
            RelativeLayout shelfSubBar = rootView.findViewById(id);
            if (shelfSubBar == null) break missingId;
            id = R.id.rv_filter_book_status;
            // The four filter lookups only fetch RecyclerView instances. Adapters and layout
            // managers are left as the layout inflated them.
            RecyclerView filterBookStatus = rootView.findViewById(id);
            if (filterBookStatus == null) break missingId;
            id = R.id.rv_filter_category;
            RecyclerView filterCategory = rootView.findViewById(id);
            if (filterCategory == null) break missingId;
            id = R.id.rv_filter_progress;
            RecyclerView filterProgress = rootView.findViewById(id);
            if (filterProgress == null) break missingId;
            id = R.id.rv_filter_src_type;
            RecyclerView filterSrcType = rootView.findViewById(id);
            if (filterSrcType == null) break missingId;
            id = R.id.top_genres_id;
            FrameLayout topGenresLayout = rootView.findViewById(id);
            if (topGenresLayout == null) break missingId;
            id = R.id.tv_enter_voucher;
            TextView enterVoucherText = rootView.findViewById(id);
            if (enterVoucherText == null) break missingId;
            id = R.id.tv_limit_float_text_top;
            TextView limitFloatTextTop = rootView.findViewById(id);
            if (limitFloatTextTop == null) break missingId;
            id = R.id.tvRightFinish;
            // The element under R.id.tvRightFinish is cast to ImageView here, despite the tv
            // prefix in its ID.
            ImageView rightFinishIcon = rootView.findViewById(id);
            if (rightFinishIcon == null) break missingId;
            id = R.id.tv_shelf_edit_done;
            // The next six lookups assign to AppCompatTextView locals, so each view found must be
            // that class or a subclass.
            AppCompatTextView editDoneText = rootView.findViewById(id);
            if (editDoneText == null) break missingId;
            id = R.id.tv_shelf_edit_select_all;
            AppCompatTextView editSelectAllText = rootView.findViewById(id);
            if (editSelectAllText == null) break missingId;
            id = R.id.tv_shelf_edit_selection;
            AppCompatTextView editSelectionText = rootView.findViewById(id);
            if (editSelectionText == null) break missingId;
            id = R.id.tv_shelf_top_edit;
            AppCompatTextView topEditText = rootView.findViewById(id);
            if (topEditText == null) break missingId;
            id = R.id.tv_shelf_top_exit_filter;
            AppCompatTextView topExitFilterText = rootView.findViewById(id);
            if (topExitFilterText == null) break missingId;
            id = R.id.tv_shelf_top_filter;
            AppCompatTextView topFilterText = rootView.findViewById(id);
            if (topFilterText == null) break missingId;
            id = R.id.tv_vip_subscribe_price;
            TextView vipSubscribePriceText = rootView.findViewById(id);
            if (vipSubscribePriceText == null) break missingId;
            id = R.id.v_top_status_bar_view;
            // The final lookup. Passing this check means all fifty-one children were found and the
            // block ends in the return below.
            View topStatusBarView = rootView.findViewById(id);
            if (topStatusBarView == null) break missingId;

            // Reached only when every lookup succeeds. The cast throws ClassCastException if the
            // root given to bind is not a BookShelf_EX, so any other root fails here even when
            // every child was found. The argument order must mirror the constructor's parameter
            // order.
            return new HomeShelfLayoutBinding((BookShelf_EX) rootView, bookShelf, headCenterText, headLayout,
                    emptyStub, headAddIcon, headBookdetailIcon, headDeleteIcon, headHistoryIcon,
                    hourGlassRoot, headHourglassIcon, headHourglassRedPoint, headMoveToIcon,
                    headSearchIcon,
                    headShareIcon,
                    pullLayout, filterDivider, subBarContainer, titleBarFilter, leftLayout, floatImage,
                    limitFloatClose, limitFloatTag, limitBallBg, limitFloatCountdown, retainFloatClose,
                    retainFloatCountdown, retainFloatText, limitFloatView, retainFloatView,
                    vipEnter, welfareEnter, shelfFilterPanel, topRightIcons, shelfEditTopBar, shelfSubBar,
                    filterBookStatus, filterCategory, filterProgress, filterSrcType, topGenresLayout,
                    enterVoucherText, limitFloatTextTop, rightFinishIcon, editDoneText, editSelectAllText,
                    editSelectionText, topEditText, topExitFilterText, topFilterText,
                    vipSubscribePriceText, topStatusBarView);
        }
        // Used only if id matches none of the cases. Every break follows an assignment to id from
        // the cases below, so every reachable failure matches one of them.
        String fieldName = "missing";
        // Each case maps a layout ID to a camel-cased form of that ID, not to the Java field name.
        // For example, the message says bookshelfEmpty for the field emptyStub and tvRightFinish
        // for rightFinishIcon, so read the error against the layout's IDs.
        switch (id) {
            case R.id.bookShelf_GridShelf_ID:        fieldName = "bookShelfGridShelfID";          break;
            case R.id.bookShelf_head_Center_ID:      fieldName = "bookShelfHeadCenterID";         break;
            case R.id.bookShelf_head_ID:             fieldName = "bookShelfHeadID";               break;
            case R.id.bookshelf_empty:               fieldName = "bookshelfEmpty";                break;
            case R.id.bookshelf_head_add_icon:       fieldName = "bookshelfHeadAddIcon";          break;
            case R.id.bookshelf_head_bookdetail_icon: fieldName = "bookshelfHeadBookdetailIcon";   break;
            case R.id.bookshelf_head_delete_icon:    fieldName = "bookshelfHeadDeleteIcon";       break;
            case R.id.bookshelf_head_history_icon:   fieldName = "bookshelfHeadHistoryIcon";      break;
            case R.id.bookshelf_head_hour_glassx_root:    fieldName = "bookshelfHeadHourGlassxRoot";    break;
            case R.id.bookshelf_head_hourglassx_icon:     fieldName = "bookshelfHeadHourglassxIcon";     break;
            case R.id.bookshelf_head_hourglassx_red_point:fieldName = "bookshelfHeadHourglassxRedPoint";  break;
            case R.id.bookshelf_head_moveto_icon:    fieldName = "bookshelfHeadMovetoIcon";       break;
            case R.id.bookshelf_head_search_icon:    fieldName = "bookshelfHeadSearchIcon";       break;
            case R.id.bookshelf_head_share_icon:     fieldName = "bookshelfHeadShareIcon";        break;
            case R.id.bookshelf_pull_layout:         fieldName = "bookshelfPullLayout";           break;
            case R.id.div_between_edit_filter:       fieldName = "divBetweenEditFilter";          break;
            case R.id.fl_sub_bar_container:          fieldName = "flSubBarContainer";             break;
            case R.id.fl_title_bar_filter:           fieldName = "flTitleBarFilter";              break;
            case R.id.flleft:                        fieldName = "flleft";                        break;
            case R.id.float_image_view_id:           fieldName = "floatImageViewId";              break;
            case R.id.iv_float_limit_close:          fieldName = "ivFloatLimitClose";             break;
            case R.id.iv_float_limit_tag:            fieldName = "ivFloatLimitTag";               break;
            case R.id.iv_limit_ball_bg:              fieldName = "ivLimitBallBg";                 break;
            case R.id.iv_limit_float_countdown:      fieldName = "ivLimitFloatCountdown";         break;
            case R.id.iv_retain_float_close:         fieldName = "ivRetainFloatClose";            break;
            case R.id.iv_retain_float_countdown:     fieldName = "ivRetainFloatCountdown";        break;
            case R.id.iv_retain_float_text:          fieldName = "ivRetainFloatText";             break;
            case R.id.layout_limit_float_view:       fieldName = "layoutLimitFloatView";          break;
            case R.id.layout_retain_float_view:      fieldName = "layoutRetainFloatView";         break;
            case R.id.layout_vip_enter:              fieldName = "layoutVipEnter";                break;
            case R.id.layout_welfare_enter:          fieldName = "layoutWelfareEnter";            break;
            case R.id.ll_shelf_filter_panel:         fieldName = "llShelfFilterPanel";            break;
            case R.id.ll_top_right_icons:            fieldName = "llTopRightIcons";               break;
            case R.id.rl_shelf_edit_top_bar:         fieldName = "rlShelfEditTopBar";             break;
            case R.id.rl_shelf_sub_bar:              fieldName = "rlShelfSubBar";                 break;
            case R.id.rv_filter_book_status:         fieldName = "rvFilterBookStatus";            break;
            case R.id.rv_filter_category:            fieldName = "rvFilterCategory";              break;
            case R.id.rv_filter_progress:            fieldName = "rvFilterProgress";              break;
            case R.id.rv_filter_src_type:            fieldName = "rvFilterSrcType";               break;
            case R.id.top_genres_id:                 fieldName = "topGenresId";                   break;
            case R.id.tv_enter_voucher:              fieldName = "tvEnterVoucher";                break;
            case R.id.tv_limit_float_text_top:       fieldName = "tvLimitFloatTextTop";           break;
            case R.id.tvRightFinish:                 fieldName = "tvRightFinish";                 break;
            case R.id.tv_shelf_edit_done:            fieldName = "tvShelfEditDone";               break;
            case R.id.tv_shelf_edit_select_all:      fieldName = "tvShelfEditSelectAll";          break;
            case R.id.tv_shelf_edit_selection:       fieldName = "tvShelfEditSelection";          break;
            case R.id.tv_shelf_top_edit:             fieldName = "tvShelfTopEdit";                break;
            case R.id.tv_shelf_top_exit_filter:      fieldName = "tvShelfTopExitFilter";          break;
            case R.id.tv_shelf_top_filter:           fieldName = "tvShelfTopFilter";              break;
            case R.id.tv_vip_subscribe_price:        fieldName = "tvVipSubscribePrice";           break;
            case R.id.v_top_status_bar_view:         fieldName = "vTopStatusBarView";             break;
        }
        // Reports only the first missing view, with no partial binding. Any views already found
        // are discarded along with the exception.
        throw new NullPointerException("Missing required view with ID: ".concat(fieldName));
    }
}
