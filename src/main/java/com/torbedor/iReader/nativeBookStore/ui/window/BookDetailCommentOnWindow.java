/*
 * Shows a comment input that fills its parent, with a top area and a bottom panel holding a rating
 * bar or a title, an edit field and a send button. Callers set the type and title before build,
 * because build reads commentType and commentTitle once to choose the rating bar or the title. The
 * send button checks the text and passes it to SendCommentListener.onSend, and tapping the top
 * area calls the listener's dismiss. The enter and close animations also show and hide the soft
 * keyboard.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.ui.window.WindowBase;
import com.torbedor.read.R;

public class BookDetailCommentOnWindow extends WindowBase {

    public static final int TYPE_RATING = 1;
    public static final int TYPE_REPLY = 2;
    public static final int TYPE_COMMENT = 3;

    /**
     * Defaults to a rating. Any value other than TYPE_RATING or TYPE_REPLY is laid out like
     * TYPE_COMMENT, and only TYPE_RATING sends the rating bar's value.
     */
    public int commentType = TYPE_RATING;

    public EditText commentEditText;
    public View rootView;
    public View topContainer;
    public View bottomContainer;
    public RatingBar ratingBar;
    public ImageView addButton;
    public String commentTitle;
    public TextView titleView;

    public SendCommentListener sendListener;

    public BookDetailCommentOnWindow(Context context) {
        super(context);
    }

    public BookDetailCommentOnWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookDetailCommentOnWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(int width) {
        super.build(width);
        rootView = View.inflate(getContext(), R.layout.book_detail_comment_on_layout, null);
        commentEditText = (EditText) rootView.findViewById(R.id.comment_edittext);
        topContainer = rootView.findViewById(R.id.comment_on_top_container);
        topContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendListener != null) {
                    sendListener.dismiss();
                }
            }
        });
        bottomContainer = rootView.findViewById(R.id.comment_on_bottom_container);
        // setOnClickListener(null) still makes the view clickable, so taps inside the bottom panel
        // are consumed there.
        bottomContainer.setOnClickListener(null);

        ratingBar = (RatingBar) rootView.findViewById(R.id.comment_ratting);
        titleView = (TextView) rootView.findViewById(R.id.comment_reply_title);

        if (commentType == TYPE_RATING) {
            titleView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
        } else if (commentType == TYPE_REPLY) {
            titleView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
            // An empty or null title keeps whatever text the layout gives the title view.
            if (!TextUtils.isEmpty(commentTitle)) {
                titleView.setText(commentTitle);
            }
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(R.string.book_detail_comment);
            ratingBar.setVisibility(View.GONE);
        }
        addButton = (ImageView) rootView.findViewById(R.id.comment_add);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendListener == null) {
                    return;
                }
                String editTextContent = commentEditText.getText().toString();
                // Text that is empty or only whitespace is rejected with a toast; accepted text is
                // passed on untrimmed.
                if (editTextContent != null && TextUtils.isEmpty(editTextContent.trim())) {
                    APP.showToast(R.string.book_comment_send_empty);
                    return;
                }
                if (commentType == TYPE_RATING) {
                    // The float rating is truncated; for example, 3.5 stars sends 3.
                    int rating = (int) ratingBar.getRating();
                    sendListener.onSend(editTextContent, rating);
                } else {
                    // Reply and comment types always send a rating of 0.
                    sendListener.onSend(editTextContent, 0);
                }
            }
        });
        addRoot(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onEnterAnimation() {
        // Hidden first, so the panel does not appear in its final place before the posted
        // animations start; the keyboard is requested at once.
        rootView.setVisibility(View.INVISIBLE);
        commentEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) commentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentEditText, 0);
        post(new Runnable() {
            @Override
            public void run() {
                rootView.setVisibility(VISIBLE);
                AlphaAnimation alphaIn = new AlphaAnimation(0f, 1.0f);
                alphaIn.setDuration(250);
                topContainer.startAnimation(alphaIn);
                // Slides the bottom panel up from one display height below its place over 250 ms
                // while the top area fades in.
                TranslateAnimation transIn = new TranslateAnimation(0, 0, DeviceInfor.DisplayHeight(), 0);
                transIn.setDuration(250);
                bottomContainer.startAnimation(transIn);
            }
        });
    }

    @Override
    public void onCloseAnimation() {
        InputMethodManager imm = (InputMethodManager) commentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first and the out animations start 50 ms later. Only the bottom
        // slide carries mAnimationListener, so that listener hears about one animation, not two.
        imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation alphaOut = new AlphaAnimation(1.0f, 0f);
                alphaOut.setDuration(250);
                topContainer.startAnimation(alphaOut);
                TranslateAnimation transOut = new TranslateAnimation(0, 0, 0, DeviceInfor.DisplayHeight());
                transOut.setDuration(250);
                transOut.setAnimationListener(mAnimationListener);
                bottomContainer.startAnimation(transOut);
            }
        }, 50);
    }

    /**
     * Read only in build, so it has effect only when set before build.
     */
    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }

    /**
     * onSend receives the raw text and the rating, which is 0 unless the type is TYPE_RATING;
     * dismiss is called when the top area is tapped.
     */
    public interface SendCommentListener {
        void onSend(String content, int rating);

        void dismiss();
    }

    /**
     * Read only in build, so a change made after build does not switch between the rating bar and
     * the title.
     */
    public void setCommentType(int type) {
        this.commentType = type;
    }

    public void setSendCommentListener(SendCommentListener listener) {
        this.sendListener = listener;
    }
}
