/*
 * Edits a book list's name and introduction in a full-area window that slides up from the bottom
 * over a darkening backdrop. ProgressAnimation drives animProgress between 0 and 1, and onDraw
 * turns it into the vertical offset and the backdrop alpha. The two TextWatchers keep the
 * remaining-character counters current and hide the filter prompts. clickListener sends the
 * trimmed text to IBookListClickListener as a BookListInfo or a BookListIntro, depending on
 * currentType. setCurrentType, the text setters and the listeners rely on the views that init
 * creates during construction.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.read.R;

import java.util.HashMap;

/**
 * 书单编辑名称和简介的窗口
 */
public class WindowBookListEdit extends WindowBase {

	public EditText nameEdit, introEdit;
	
	public TextView completeView, cancelView;
	
	/**
	 * The watchers show the limit minus the current length; for example, a 4-character name shows
	 * 11 remaining.
	 */
	public static final int MAX_NAME_LENGTH = 15;
	public static final int MAX_INTRO_LENGTH = 240;

	public TextView nameNumberView;

	public TextView descNumberView;

	public ProgressAnimation progressAnimation = new ProgressAnimation();

	public static final int ANIM_DURATION = 300;

	/**
	 * Animation progress from 0 (pushed down by the full height, no backdrop) to 1 (in place),
	 * written by ProgressAnimation and read by onDraw.
	 */
	public float animProgress;
	
	public static final int TYPE_NAME = 1;
	public static final int TYPE_INTRO = 2;

	/**
	 * Chooses what is edited and submitted: TYPE_NAME gives name plus intro, and any other value
	 * gives the intro only.
	 */
	public int currentType = TYPE_NAME;

	public TextView titleView;

	public LinearLayout contentTopLayout;
	
	public IBookListClickListener listener;
	
	public TextView titleFilterPromptTv;
	public TextView contentFilterPromptTv;
	public TextView getContentfilterPromptTv() {
		return contentFilterPromptTv;
	}
	public TextView getTitlefilterPromptTv() {
		return titleFilterPromptTv;
	}
	
	public interface IBookListClickListener{
		void onSubmit(BookListIntro bookListIntro);
		void onCancel();
	}

	public WindowBookListEdit(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		// AbsWindow's constructor runs init (the views) before this class's listener fields are
		// set, so each constructor attaches the listeners after it.
		initListeners();
	}

	public WindowBookListEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners();
	}

	public WindowBookListEdit(Context context) {
		super(context);
		initListeners();
	}

	@Override
	public void init(Context context) {
		super.init(context);
		enableAnimation();
		LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.booklist_detail_edit_window, null);
		addRoot(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		contentTopLayout = (LinearLayout)view.findViewById(R.id.content_top_ll);
		nameEdit = (EditText)view.findViewById(R.id.booklist_name_etv);
		nameNumberView = (TextView)view.findViewById(R.id.booklist_overplus_name_number);
		titleView = (TextView)view.findViewById(R.id.title_tv);
		introEdit = (EditText)view.findViewById(R.id.booklist_intruduce_etv);
		descNumberView = (TextView)view.findViewById(R.id.booklist_overplus_description_number);
		completeView = (TextView)view.findViewById(R.id.booklist_name_complete);
		cancelView = (TextView)view.findViewById(R.id.booklist_name_cancel);
		titleFilterPromptTv = (TextView)view.findViewById(R.id.booklist_filter_prompt_title);
		contentFilterPromptTv = (TextView)view.findViewById(R.id.booklist_filter_prompt_content);
	}
	
	private void initListeners(){
		// At construction currentType still holds its TYPE_NAME initializer, so the name watcher
		// is attached; a later setCurrentType does not remove it.
		if(currentType == TYPE_NAME)
			nameEdit.addTextChangedListener(nameWatcher);
		introEdit.addTextChangedListener(introWatcher);
		completeView.setOnClickListener(clickListener);
		cancelView.setOnClickListener(clickListener);
	}

	@Override
	public void build(int backgroundId) {
		super.build(backgroundId);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Example: at progress 0.5 the drawing is shifted down by half the height with backdrop
		// alpha 35 of 255; at 1 it is in place with alpha 70.
		canvas.translate(0, (1-animProgress) * getHeight()); 
		canvas.drawARGB((int) (animProgress * 70), 0, 0, 0);
		super.onDraw(canvas);
	}

	@Override
	public boolean contains(float x, float y) {
		// Claims every point, unlike WindowBase's band check between the title and bottom bars.
		return true;
	}

	public void setIBookListClickListener(IBookListClickListener listener){
		this.listener = listener;
	}
	
	public OnClickListener clickListener = new OnClickListener() {
		
		@Override
		public void onClick(View view) {
			if(view == completeView){
				// The keyboard is hidden even when no listener is set; without a listener nothing
				// is submitted or logged.
				UiUtil.hideVirtualKeyboard(getContext(), completeView);
				if(listener != null){
					HashMap<String,String> map = new HashMap<String, String>();
					// BookListInfo extends BookListIntro, so the receiver can tell a name edit
					// from an intro-only edit by the object's type; the pos value records the same
					// choice in the logged event.
					if(currentType == TYPE_NAME){
						map.put("pos", "1");
						BookListInfo bookListInfo = new BookListInfo();
						bookListInfo.intro = introEdit.getText().toString().trim();
						bookListInfo.name = nameEdit.getText().toString().trim();
						listener.onSubmit(bookListInfo);
					}else{
						map.put("pos", "2");
						BookListIntro bookListIntro = new BookListIntro();
						bookListIntro.intro = introEdit.getText().toString().trim();
						listener.onSubmit(bookListIntro);
					}
					BEvent.event("bklist_editSubmit",map);
				}
			}else if(view == cancelView){
					UiUtil.hideVirtualKeyboard(getContext(), cancelView);
					if(listener != null){
						listener.onCancel();
					}
			}
		}
	};

	public TextWatcher nameWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Reads the field rather than s; the counter and prompt update only while the text
			// fits, so past the limit the last shown count stays.
			if (nameEdit.getText().toString().length() <= MAX_NAME_LENGTH) {
				int lastNumber = MAX_NAME_LENGTH - nameEdit.getText().toString().length();
				nameNumberView.setText(IMenu.file2ShelfHTML(APP.getString(R.string.booklist_detail_last_name_number), lastNumber));
				if(titleFilterPromptTv != null){
					if(titleFilterPromptTv.getVisibility() == View.VISIBLE){
						titleFilterPromptTv.setVisibility(View.GONE);
					}
				}
			} 
		}
	};
	
	public TextWatcher introWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Same rule as the name watcher with the 240 limit; both counters format the same
			// string resource.
			if (introEdit.getText().toString().length() <= MAX_INTRO_LENGTH) {
				int lastNumber = MAX_INTRO_LENGTH - introEdit.getText().toString().length();
				descNumberView.setText(IMenu.file2ShelfHTML(APP.getString(R.string.booklist_detail_last_name_number), lastNumber));
				if(contentFilterPromptTv != null){
					if(contentFilterPromptTv.getVisibility() == View.VISIBLE){
						contentFilterPromptTv.setVisibility(View.GONE);
					}
				}
			}
		}
	};

	public class ProgressAnimation extends Animation
	{
		public boolean forward = true;

		public ProgressAnimation()
		{
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t)
		{
			// forward plays 0 to 1 for opening and otherwise 1 to 0 for closing; postInvalidate
			// makes onDraw pick up the new value.
			if (forward)
				animProgress = interpolatedTime;
			else
				animProgress = 1 - interpolatedTime;
			postInvalidate();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight)
		{
			super.initialize(width, height, parentWidth, parentHeight);
			setDuration(ANIM_DURATION);
			setFillAfter(true);
		}
	}

	@Override
	public void onCloseAnimation() {
		// The single progressAnimation is reused, and the listener set here stays attached for
		// later opens, because onEnterAnimation does not clear it.
		progressAnimation.setAnimationListener(mAnimationListener);
		progressAnimation.setDuration(ANIM_DURATION);
		progressAnimation.forward = false;
		onCloseAnimation(this, progressAnimation);
	}

	@Override
	public void onEnterAnimation() {
		progressAnimation.setDuration(ANIM_DURATION);
		progressAnimation.forward = true;
		onOpenAnimation(this, progressAnimation);
	}
	public void setCurrentType(int currentType){
		this.currentType = currentType;
		// Other types retitle the window and change the intro hint, but leave contentTopLayout's
		// visibility as it was.
		if(currentType == TYPE_NAME){
			contentTopLayout.setVisibility(View.VISIBLE);
		}else{
			titleView.setText(APP.getString(R.string.booklist_detail_book_des));
			introEdit.setHint(APP.getString(R.string.booklist_detail_input_book_des));
		}
	}
	
	public int getCurrentType(){
		return currentType;
	}
	
	public void setBookListName(String name){
		nameEdit.setText(name);
	}
	
	public void setIntruduce(String intro){
		introEdit.setText(intro);
	}
	
	/**
	 * Inner classes, so each instance is tied to this window; BookListInfo adds the name to the
	 * intro.
	 */
	public class BookListInfo extends BookListIntro{
		public String name;
	}
	
	public class BookListIntro{
		
		public String intro;
	}
}
