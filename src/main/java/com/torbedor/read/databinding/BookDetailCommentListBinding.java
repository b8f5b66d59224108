/*
 * Binds the book_detail_comment_list layout, a ZYShadowLinearLayout root containing a title bar, a
 * pinned-section list, two view stubs, and an error container with an image and a text. inflate
 * creates the tree and delegates to bind. bind resolves all eight children by id in a fixed order
 * and throws on the first one absent. The stubs must still be in the tree at bind time, because
 * bind looks them up by their own ids.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookDetailCommentListBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final PinnedSectionListView bookDetailCommentList;

    /**
     * Holds the ViewStub itself; once a stub is inflated, it removes itself from its parent and is
     * replaced by the inflated layout, so this reference never leads to the inflated content.
     */
    @NonNull
    public final ViewStub commentBottomLayout;

    @NonNull
    public final ViewStub commentOrderViewStub;

    /**
     * Same type as the root, and findViewById matches the view it is called on, so when the root
     * element carries detail_comment_root_layout this field and rootView are one object.
     */
    @NonNull
    public final ZYShadowLinearLayout detailCommentRootLayout;

    @NonNull
    public final LinearLayout netErrorContainer;

    @NonNull
    public final ImageView netErrorIv;

    @NonNull
    public final TextView netErrorTv;

    @NonNull
    public final ZYTitleBar publicTitle;

    /**
     * Nine views are stored without checks; bind passes them in this parameter order only after
     * every lookup has succeeded.
     */
    public BookDetailCommentListBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull PinnedSectionListView bookDetailCommentList,
            @NonNull ViewStub commentBottomLayout, @NonNull ViewStub commentOrderViewStub,
            @NonNull ZYShadowLinearLayout detailCommentRootLayout,
            @NonNull LinearLayout netErrorContainer, @NonNull ImageView netErrorIv,
            @NonNull TextView netErrorTv, @NonNull ZYTitleBar publicTitle) {
        this.rootView = rootView;
        this.bookDetailCommentList = bookDetailCommentList;
        this.commentBottomLayout = commentBottomLayout;
        this.commentOrderViewStub = commentOrderViewStub;
        this.detailCommentRootLayout = detailCommentRootLayout;
        this.netErrorContainer = netErrorContainer;
        this.netErrorIv = netErrorIv;
        this.netErrorTv = netErrorTv;
        this.publicTitle = publicTitle;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookDetailCommentListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching: the returned root has no layout params from its XML
        // until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookDetailCommentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching still applies the root's layout
        // attributes as params of the parent's type; the manual addView that follows requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.book_detail_comment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookDetailCommentListBinding bind(@NonNull View rootView) {

        int id;
        String missingId;
        // Eight lookups in declaration order; if both stubs are found but
        // detail_comment_root_layout is not, bind throws naming detailCommentRootLayout and skips
        // the error views and title bar. A stub that has already been inflated is no longer in the
        // tree under its id, so binding after that step reaches this throw.
        missingId: {
            id = R.id.book_detail_comment_list;
            PinnedSectionListView bookDetailCommentList = rootView.findViewById(id);
            if (bookDetailCommentList == null) {
                missingId = "bookDetailCommentList";
                break missingId;
            }

            id = R.id.comment_bottom_layout;
            ViewStub commentBottomLayout = rootView.findViewById(id);
            if (commentBottomLayout == null) {
                missingId = "commentBottomLayout";
                break missingId;
            }

            id = R.id.comment_order_viewStub;
            ViewStub commentOrderViewStub = rootView.findViewById(id);
            if (commentOrderViewStub == null) {
                missingId = "commentOrderViewStub";
                break missingId;
            }

            id = R.id.detail_comment_root_layout;
            ZYShadowLinearLayout detailCommentRootLayout = rootView.findViewById(id);
            if (detailCommentRootLayout == null) {
                missingId = "detailCommentRootLayout";
                break missingId;
            }

            id = R.id.net_error_container;
            LinearLayout netErrorContainer = rootView.findViewById(id);
            if (netErrorContainer == null) {
                missingId = "netErrorContainer";
                break missingId;
            }

            id = R.id.net_error_iv;
            ImageView netErrorIv = rootView.findViewById(id);
            if (netErrorIv == null) {
                missingId = "netErrorIv";
                break missingId;
            }

            id = R.id.net_error_tv;
            TextView netErrorTv = rootView.findViewById(id);
            if (netErrorTv == null) {
                missingId = "netErrorTv";
                break missingId;
            }

            id = R.id.public_title;
            ZYTitleBar publicTitle = rootView.findViewById(id);
            if (publicTitle == null) {
                missingId = "publicTitle";
                break missingId;
            }

            // The cast needs the layout root to be a ZYShadowLinearLayout; any other root fails
            // here with a ClassCastException.
            return new BookDetailCommentListBinding((ZYShadowLinearLayout) rootView,
                bookDetailCommentList, commentBottomLayout, commentOrderViewStub,
                detailCommentRootLayout, netErrorContainer, netErrorIv, netErrorTv, publicTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
