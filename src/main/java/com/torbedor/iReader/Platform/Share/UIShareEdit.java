/*
 * Shows a full-screen, bottom-anchored dialog where the user adds a note to a passage before
 * sharing it. A caller builds a Bundle with initBundle and passes it to the constructor along with
 * a button-array resource and an IShareEdit callback. The constructor's init inflates the views,
 * and onCreate fills them from the bundle. Picking button index 1 dismisses the dialog, can render
 * mOutRootLayout to a cached image file, and hands the note text and file path to
 * IShareEdit.onEdit. Index 0, back, or the title icon runs onBack, which may toggle the reader's
 * highlight, and every key, touch or trackball event is forwarded to the host activity's
 * onUserInteraction.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import util.BitmapUtil;
import util.StringUtils;

public class UIShareEdit extends BaseDialog {

	private int					mAnimationId;
	private int					mGravity;

	Activity		mActivity;
    private ZYTitleBar          mTitleBar;
	private TextView			mOutBookNameView;
	private ImageView			mOutIconView;
	private TextView			mContentView;
	private TextView			mSummaryView;

	private GroupButtonUnSelected mUnSelected;
	EditText			mEditText;
	private int			mArrayId;
	IShareEdit 			mIShareEdit;
	Bundle mBundle;
	private ImageView	mOutContentView;
	FrameLayout 		mOutRootLayout;
	private LinearLayout mSummaryLayout;
	TextView 			mSpeakTextView;
	private TextView 	mNoteTextView;
	/**
	 * Set in onCreate: true when the bundle carried no "EditText" text; onBack reads it to decide
	 * whether to toggle the highlight.
	 */
	private boolean		mIsOriginContentEmpty;

	/**
	 * init runs here rather than in onCreate, so the view fields and setIconSummaryText work as
	 * soon as the dialog is constructed.
	 */
	public UIShareEdit(Activity context, int arrayId, IShareEdit aShareEdit, Bundle bundle) {
		super(context, R.style.DialogYesDimEnabled);
		mActivity = context;
		mAnimationId = R.style.Animation_menuAnim;
		mGravity = Gravity.BOTTOM;
		mArrayId = arrayId;
		mIShareEdit =aShareEdit;
		mBundle = bundle;
		init(mActivity);
	}

	private void init(Context context) {
		ViewGroup vg = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.share_edit, null);
		setContentView(vg);
		mUnSelected = (GroupButtonUnSelected) vg.findViewById(R.id.buttom_unselected);
		mEditText = (EditText) vg.findViewById(R.id.share_edit_note);
		mContentView = (TextView) vg.findViewById(R.id.share_edit_content);
		mSummaryView =(TextView) vg.findViewById(R.id.share_edit_summary);
		mTitleBar= (ZYTitleBar) vg.findViewById(R.id.share_titleBar);
		mOutBookNameView= (TextView) vg.findViewById(R.id.share_out_bookName);
		mOutIconView =(ImageView)vg.findViewById(R.id.share_out_image);
		mOutContentView =(ImageView)vg.findViewById(R.id.share_out_Content_Image);
		
        mOutRootLayout = (FrameLayout) vg.findViewById(R.id.share_out_scroll);
        mSummaryLayout=(LinearLayout) vg.findViewById(R.id.edit_layout_summary);
        
        mSpeakTextView=(TextView) vg.findViewById(R.id.share_speak_tv);
        
        mNoteTextView = (TextView)vg.findViewById(R.id.share_note_tv);
        
        // Mirrors the note into mSpeakTextView and reveals its parent, but only while the field
        // holds text; emptying the field leaves the last shown text and visibility as they were.
        mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				String msg = mEditText.getText().toString();
				if(!StringUtils.isEmpty(msg)){
					((View)mSpeakTextView.getParent()).setVisibility(View.VISIBLE);
					mSpeakTextView.setText(msg);
				}
			}
		});
	}

	/**
	 * Exceptions in the bundle-reading block are swallowed, so a failure partway leaves later
	 * views at their layout defaults and can leave the title icon without its click listener.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUnSelected.setColorLeft(mActivity.getResources().getColor(R.color.color_cloud_note_mark));
		mUnSelected.setColorRight(mActivity.getResources().getColor(R.color.public_white));
		mUnSelected.setBackgroundResources(R.drawable.share_left_selector, R.drawable.share_left_selector, R.drawable.select_btn_selector);
		mUnSelected.setItemsAsButtons(mArrayId,true);
		mUnSelected.setCompoundChangeListener(mListener);
		mTitleBar.setTitleTextRes(R.string.share_note_remark);
		//设置页面数据
		try {
			String title = getTitle(mBundle);
			String desc = getSummary(mBundle);
			String content = getContent(mBundle);
			if(!StringUtils.isEmpty(title)){
				mTitleBar.setTitleText(title);
			}
			// With no summary, both the summary row and the note row's parent are hidden;
			// otherwise child 1 of mSummaryLayout gets the text, while child 0 belongs to
			// setIconSummaryText.
			if (StringUtils.isEmpty(desc)) {
				mSummaryLayout.setVisibility(View.GONE);
				((View)mNoteTextView.getParent()).setVisibility(View.GONE);
			} else {
				((TextView)mSummaryLayout.getChildAt(1)).setText(desc);
				mNoteTextView.setText(desc);
			}
			if (StringUtils.isEmpty(content)) {
				mContentView.setVisibility(View.GONE);
			} else {
				mContentView.setText(content);
			}
			
			String path = getImagePath(mBundle);
			if(!StringUtils.isEmpty(path)){
				// Both size arguments are 0, and the bitmap is applied only if BitmapUtil reports
				// it not recycled.
				Bitmap bmp = VolleyLoader.getInstance().get(path, 0,0);
				if(!BitmapUtil.isBitmapRecycled(bmp))
					mOutIconView.setBackgroundDrawable(new BitmapDrawable(bmp));
			}
			if(!StringUtils.isEmpty(content)){
				// Width is the display width minus twice the pixel value from Util.dipToPixel for
				// 10; if that value is 30 on a 1080-pixel display, the shift gives 60 and the
				// width is 1020.
				int width = DeviceInfor.DisplayWidth(getContext()) - (Util.dipToPixel(getContext(), 10)<<1);
				// Renders the passage as a bitmap of black text in the large font size with white
				// as the other two colors, wrapped to the width above.
				mOutContentView.setImageBitmap(BitmapUtil.drawStyledText(content, Color.WHITE, mActivity.getResources().getColor(android.R.color.black), mActivity.getResources().getDimensionPixelSize(R.dimen.font_size_large__), Color.WHITE, width));
			}
			String other = getOther(mBundle);
			if(!StringUtils.isEmpty(other))
				mOutBookNameView.setText(other);
			
			// A prefilled note puts the cursor at its end and marks the dialog as not opened
			// empty.
			String editTextContent = getEditText(mBundle);
			if (!TextUtils.isEmpty(editTextContent)) {
				mEditText.setText(editTextContent);
				mEditText.setSelection(editTextContent.length());
				mIsOriginContentEmpty = false;
			}else {
				mIsOriginContentEmpty = true;
			}
			
			// The title icon behaves like back but also calls Share.getInstance().recycle() after
			// dismissing.
			mTitleBar.setIconOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBack();
					dismiss();
					Share.getInstance().recycle();
				}
			});
		} catch (Exception e) {
		}
	}
	
	/**
	 * Writes child 0 of the summary layout; this is safe to call before show because init ran in
	 * the constructor.
	 */
	public void setIconSummaryText(String text){
		((TextView)mSummaryLayout.getChildAt(0)).setText(text);
	}

	@Override
	public void show() {
		// Window size, gravity and animation are set only when the dialog is not already showing.
		if (!isShowing()) {
			WindowManager.LayoutParams wmlp = getWindow().getAttributes();
			wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			wmlp.gravity = mGravity;
			getWindow().setAttributes(wmlp);
			if (mAnimationId != 0)
				getWindow().setWindowAnimations(mAnimationId);
			
		}
        // Dialog.cancel also dismisses, so a cancel can reach hideNavigationIfIdle twice, once
        // from each listener.
        setOnCancelListener(new OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface arg0) {
				if(mActivity != null && mActivity instanceof Activity_BookBrowser_TXT)
					((Activity_BookBrowser_TXT)mActivity).hideNavigationIfIdle();
			}
		});

        setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(mActivity != null && mActivity instanceof Activity_BookBrowser_TXT)
					((Activity_BookBrowser_TXT)mActivity).hideNavigationIfIdle();
			}
		});
		super.show();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Forwarding to the activity lets it see user activity while the dialog holds input focus.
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
 
	/**
	 * Toggles the highlight only when the dialog opened with no prior note and the host is the TXT
	 * reader activity.
	 */
	final void onBack() {
		if(mIsOriginContentEmpty && mActivity instanceof Activity_BookBrowser_TXT)
			((Activity_BookBrowser_TXT)mActivity).toggleHighlight();
	};

	@Override
	public void onBackPressed() {
		onBack();
		super.onBackPressed();
	}
	
	/**
	 * Draws the view at its current bounds into a new ARGB_8888 bitmap at 4 bytes per pixel, so
	 * 1020x1500 takes about 6.1 MB. A zero width or height makes createBitmap throw, which is
	 * caught, and null is returned. On OutOfMemoryError it also returns null.
	 */
	final Bitmap screenPicture(View view, int width, int height) {
        Bitmap bmp = null;
        try {
            bmp = Bitmap.createBitmap(width, height, Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(c);
            
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }
	
	/**
	 * Dismisses first for every index; indices other than 0 and 1 do nothing more.
	 */
	private Listener_CompoundChange mListener = new Listener_CompoundChange() {
		@Override
		public void onCompoundChangeListener(View v, CharSequence Text, int Index, Object Object) {
			dismiss();
			if(Index == 1){
					String msg = "";
					if(getScreenImage(mBundle)){
						// The file name uses this dialog's hashCode, so repeated shares from one
						// dialog write to the same path; msg stays "" when no screenshot is
						// requested.
						msg = PATH.getCacheDir()+"screen_"+hashCode();
						BitmapUtil.saveBitmapToFile(screenPicture(mOutRootLayout, mOutRootLayout.getWidth(), mOutRootLayout.getHeight()), msg);
					}
					mIShareEdit.onEdit(mEditText.getText().toString(),msg);
				}else if(Index == 0){
					onBack();
				}
		}
	};
	
	/**
	 * Each getter reads one of the keys initBundle writes.
	 */
	public String getTitle(Bundle bundle) {
		return bundle.getString("Title");
	}

	public String getContent(Bundle bundle) {
		return bundle.getString("Content");
	}

    public String getSummary(Bundle bundle) {
		return bundle.getString("Summary");
	}
    
    public String getOther(Bundle bundle) {
		return bundle.getString("Other");
	}
    
    public String getEditText(Bundle bundle) {
		return bundle.getString("EditText");
	}

	public String getImagePath(Bundle bundle) {
		return bundle.getString("ImagePath");
	}
 
	/**
	 * A bundle without the key gives false, so no screenshot is made.
	 */
	public boolean getScreenImage(Bundle bundle) {
		return bundle.getBoolean("ScreenImage", false);
	}

	/**
	 * Every string key is always written, with an empty or missing input stored as ""; EditText is
	 * checked with TextUtils.isEmpty, while the others use StringUtils.isEmpty.
	 */
	public static Bundle initBundle(String title, String content,String summary, String image, String other, String editText, boolean isScreenImage){
		Bundle bundle = new Bundle();
		bundle.putString("Title", StringUtils.isEmpty(title) ? "" : title);
		bundle.putString("Content", StringUtils.isEmpty(content) ? "" : content);
		bundle.putString("Summary", StringUtils.isEmpty(summary) ? "" : summary);
		bundle.putString("ImagePath", StringUtils.isEmpty(image) ? "" : image);
		bundle.putString("Other", StringUtils.isEmpty(other) ? "" : other);
		bundle.putBoolean("ScreenImage", isScreenImage);
		bundle.putString("EditText", TextUtils.isEmpty(editText) ? "" : editText);
		return bundle;
	}
	
	/**
	 * Exposes the button group so callers can adjust it beyond what onCreate sets.
	 */
	public GroupButtonUnSelected getGroupButtonUnSelected() {
		return mUnSelected;
	}
	
	/**
	 * Exposes the title bar; a title set here before onCreate is replaced when the bundle has a
	 * non-empty "Title".
	 */
	public ZYTitleBar getTitleBar() {
		return mTitleBar;
	}
	
}
