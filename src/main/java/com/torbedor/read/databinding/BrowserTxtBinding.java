/*
 * Gives typed access to the views of the browser_txt layout. The two inflate methods both end in
 * bind, and a caller can also hand an already inflated view straight to bind. bind resolves
 * fourteen child IDs below the root and stores them with the root in final fields, so a binding
 * never changes after it is built. A missing ID stops the whole bind with an exception, so no
 * partially filled binding is ever returned.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.read.ui.BookView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.ad.view.AdContainer;

public final class BrowserTxtBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the supplied view to FrameLayout, so a root of any
     * other type throws ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final BookView bookView;

    @NonNull
    public final FrameLayout browserTxt;

    @NonNull
    public final FrameLayout loadingLayout;

    @NonNull
    public final ImageView h5Image;

    @NonNull
    public final AdContainer mainContainer;

    @NonNull
    public final MaterialProgressBar progressBar;

    @NonNull
    public final LinearLayout h5Layout;

    @NonNull
    public final ImageView markImage;

    /**
     * Holds a nested binding rather than a view. It is built by ReadtimeProgressLayoutBinding.bind
     * from the view found under R.id.read_time.
     */
    @NonNull
    public final ReadtimeProgressLayoutBinding readTime;

    @NonNull
    public final TextView textH5;

    @NonNull
    public final CardView toastView;

    @NonNull
    public final TextView netErrorText;

    @NonNull
    public final AppCompatTextView vipCornerEnter;

    /**
     * Holds the ViewStub itself. A ViewStub replaces itself in the hierarchy when inflated, so
     * this reference stays on the stub, not on the layout it later brings in.
     */
    @NonNull
    public final ViewStub boxStub;

    /**
     * Stores the references as given, without checks; only bind makes sure each one is non-null.
     */
    public BrowserTxtBinding(@NonNull FrameLayout rootView, @NonNull BookView bookView,
                             @NonNull FrameLayout browserTxt, @NonNull FrameLayout loadingLayout,
                             @NonNull ImageView h5Image, @NonNull AdContainer mainContainer,
                             @NonNull MaterialProgressBar progressBar, @NonNull LinearLayout h5Layout,
                             @NonNull ImageView markImage, @NonNull ReadtimeProgressLayoutBinding readTime,
                             @NonNull TextView textH5, @NonNull CardView toastView,
                             @NonNull TextView netErrorText, @NonNull AppCompatTextView vipCornerEnter,
                             @NonNull ViewStub boxStub) {
        this.rootView = rootView;
        this.bookView = bookView;
        this.browserTxt = browserTxt;
        this.loadingLayout = loadingLayout;
        this.h5Image = h5Image;
        this.mainContainer = mainContainer;
        this.progressBar = progressBar;
        this.h5Layout = h5Layout;
        this.markImage = markImage;
        this.readTime = readTime;
        this.textH5 = textH5;
        this.toastView = toastView;
        this.netErrorText = netErrorText;
        this.vipCornerEnter = vipCornerEnter;
        this.boxStub = boxStub;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a parent and is left unattached.
     */
    @NonNull
    public static BrowserTxtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrowserTxtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params while the attach is
        // done separately below.
        View root = inflater.inflate(R.layout.browser_txt, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by ID below rootView, casts it to its declared type, and returns a
     * binding only after all fourteen are found. If a view carries a matching ID but has another
     * type, its cast throws ClassCastException.
     */
    @NonNull
    public static BrowserTxtBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        String missingId;
        // A failed check breaks out of this labeled block, which skips the return and lands on the
        // throw while missingId still names the view just tried. For example, if fl_load is
        // absent, the message ends in flLoad, and no later ID is checked.
        missing: {
            missingId = "bookview";
            BookView bookView = (BookView) rootView.findViewById(R.id.bookview);
            if (bookView == null) {
                break missing;
            }

            missingId = "browerTxtId";
            FrameLayout browserTxt = (FrameLayout) rootView.findViewById(R.id.brower_txt_id);
            if (browserTxt == null) {
                break missing;
            }

            missingId = "flLoad";
            FrameLayout loadingLayout = (FrameLayout) rootView.findViewById(R.id.fl_load);
            if (loadingLayout == null) {
                break missing;
            }

            missingId = "imageH5";
            ImageView h5Image = (ImageView) rootView.findViewById(R.id.image_h5);
            if (h5Image == null) {
                break missing;
            }

            missingId = "llMainContainer";
            AdContainer mainContainer = (AdContainer) rootView.findViewById(R.id.ll_main_container);
            if (mainContainer == null) {
                break missing;
            }

            missingId = "mdProgress";
            MaterialProgressBar progressBar = (MaterialProgressBar) rootView.findViewById(R.id.md_progress);
            if (progressBar == null) {
                break missing;
            }

            missingId = "readH5Layout";
            LinearLayout h5Layout = (LinearLayout) rootView.findViewById(R.id.read_h5_layout);
            if (h5Layout == null) {
                break missing;
            }

            missingId = "readMark2";
            ImageView markImage = (ImageView) rootView.findViewById(R.id.read_mark2);
            if (markImage == null) {
                break missing;
            }

            missingId = "readTime";
            View readTime = rootView.findViewById(R.id.read_time);
            if (readTime == null) {
                break missing;
            }
            // The read_time view is wrapped in its own binding at once, before textH5 and the
            // later IDs are looked up, so whatever that nested bind does with the view happens at
            // this point.
            ReadtimeProgressLayoutBinding binding_readTime = ReadtimeProgressLayoutBinding.bind(readTime);

            missingId = "textH5";
            TextView textH5 = (TextView) rootView.findViewById(R.id.text_h5);
            if (textH5 == null) {
                break missing;
            }

            missingId = "toastViewId";
            CardView toastView = (CardView) rootView.findViewById(R.id.toast_view_id);
            if (toastView == null) {
                break missing;
            }

            missingId = "tvNetError";
            TextView netErrorText = (TextView) rootView.findViewById(R.id.tv_net_error);
            if (netErrorText == null) {
                break missing;
            }

            missingId = "vipCornerEnter";
            AppCompatTextView vipCornerEnter = (AppCompatTextView) rootView.findViewById(R.id.vip_corner_enter);
            if (vipCornerEnter == null) {
                break missing;
            }

            missingId = "vsBox";
            ViewStub boxStub = (ViewStub) rootView.findViewById(R.id.vs_box);
            if (boxStub == null) {
                break missing;
            }

            // rootView is cast to FrameLayout only here, after every lookup has succeeded.
            return new BrowserTxtBinding((FrameLayout) rootView, bookView, browserTxt, loadingLayout, h5Image,
                    mainContainer, progressBar, h5Layout, markImage, binding_readTime, textH5, toastView,
                    netErrorText, vipCornerEnter, boxStub);
        }
        // The message is the fixed prefix plus the name, e.g. "Missing required view with ID:
        // vsBox" when only the stub is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
