/*
 * Shows the bookshelf's categories as a panel of rows built from the list held in BookClassStore,
 * and lets the user pick, add, rename or delete a category. initView must run before any listener
 * is used, because it sets inflater, classEditView, classBody and the bookClasses list that they
 * all read. Tapping a row sends its name to the ClassCallback, and a long press turns an editable
 * row into an edit row whose button either saves a rename or asks to delete. Each change saves the
 * whole list back to the store. ClassInfo.index holds a row's position and serves both as the
 * child index in classBody and as the list index in bookClasses.
 */
package com.torbedor.iReader.bookshelf.Class;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.util.List;
import java.util.Set;

import r9.ClassInfo;

import s9.BookClassStore;

/**
 * 书架分类面板
 */
public class ClassLayout extends LinearLayout {

	/**
	 * Fractions of the display width and height that the panel takes; ClassRootFrameLayout sizes
	 * the panel from them.
	 */
	public static final float WIDTH_RATIO = 0.65F;
	public static final float HEIGHT_RATIO = 0.55F;

	public LinearLayout classBody;
	/**
	 * Single edit row reused for entering a new category; while shown it carries the tag "1 " so a
	 * second tap on add does not append it twice.
	 */
	public LinearLayout classEditView;
	public TextView addClassView;
	/**
	 * When this set is non-empty, a category tap passes it along with the category name.
	 */
	public Set<String>	selectedBookNames;
	/**
	 * Reloaded from BookClassStore on every initView call; add, rename and delete change this list
	 * and then save it whole.
	 */
	public List<ClassInfo> bookClasses;	// 分类集合的备份
	public LayoutInflater inflater;
	public ClassCallback classCallBack;

	public ClassLayout(Context context) {
		super(context);
	}

	public ClassLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClassCallback getClassCallBack() {
		return classCallBack;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/*** 设置选中的书籍 **/
	public void setData(Set<String>	selectedBookNames) {
		this.selectedBookNames = selectedBookNames;
	}
	
	public void setListener_ClassCallBack(ClassCallback classCallBack) {
		this.classCallBack = classCallBack;
	}

	/**
	 * Rebuilds the panel from scratch: re-inflates the edit row, reloads bookClasses and replaces
	 * every row, so any open edit row and its unsaved text are dropped. Looks up class_body and
	 * Class_add with findViewById, so this view must already contain them. Each ClassInfo.index is
	 * reset to its row position; for example, the third category gets index 2 and is child 2.
	 */
	public void initView() {

		inflater = (LayoutInflater) APP.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		classEditView = (LinearLayout) inflater.inflate(R.layout.bookshelf_class_item_edit, null);
		classBody = (LinearLayout) findViewById(R.id.class_body);
		addClassView = (TextView) findViewById(R.id.Class_add);
		bookClasses = BookClassStore.getInstance().getBookClasses();

		/*** 将已存在的分类以集合遍历的形式显示在书架分类面板中 ***/
		int count = bookClasses == null ? 0 : bookClasses.size();
		// Clearing first keeps repeated calls from stacking duplicate rows.
		classBody.removeAllViews();
		for ( int i = 0; i < count; i++ ) {
			ClassInfo classInfo = bookClasses.get(i);
			ViewGroup item = (ViewGroup) inflater.inflate(R.layout.pop_check_item, null);
			classInfo.index = i;
			item.setTag(classInfo);
			classBody.addView(item);
			bindClassItem(item);
			item.setOnClickListener(classClickListener);
			item.setOnLongClickListener(classLongClickListener);
		}

		/*** 添加分类的高度点击形式以控件的父亲为依据的来设置点击效果，相当于扩大了点击范围~ **/
		View parent =  ((ViewGroup) addClassView.getParent());
		parent.setOnClickListener(addClassClickListener);
	}

	public OnClickListener addClassClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// If the tagged edit row is already in classBody, it is not rebuilt and only refocused
			// by showNewClassEditor below.
			if (classBody.findViewWithTag("1 ") == null) {
				// initView also closes any row open for rename before the empty edit row is
				// appended after the last category.
				initView();

				classEditView.setTag("1 ");
				EditText t = (EditText) classEditView.findViewById(R.id.class_edit_t);
				t.setText("");
				classBody.addView(classEditView, classBody.getChildCount());
				// Posted so the scroll runs after the new row has been added, letting it reach the
				// new bottom; assumes classBody's parent is a ScrollView.
				APP.getCurrHandler().post(new Runnable() {

					@Override
					public void run() {
						ScrollView v = (ScrollView) classBody.getParent();
						v.fullScroll(View.FOCUS_DOWN);
						v.postInvalidate();
					}
				});

			}
			showNewClassEditor();

		}
	};

	public OnClickListener classClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Rows carry their ClassInfo as the tag; a view without one is ignored.
			ClassInfo classInfo = (ClassInfo) v.getTag();
			if (classCallBack != null  && classInfo != null) {
				// 有选中的书籍时，连同书籍一起回调
				if (selectedBookNames != null && !selectedBookNames.isEmpty()) {
					classCallBack.onClassSelectedFiltered(classInfo.name, selectedBookNames);
				} else {
					classCallBack.onClassSelected(classInfo.name);
				}
			}
		}
	};

	public OnLongClickListener classLongClickListener = new OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {

			// Rebuilds the rows first, which closes any other edit row, then refreshClassItem
			// swaps the tapped category's row, at its stored index, for an edit row.
			initView();
			ClassInfo classInfo = (ClassInfo) v.getTag();
			refreshClassItem(classInfo);
			return true;
		}
	};

	/*** 显示新建分类edit ***/
	private void showNewClassEditor() {

		// Turns the shared edit row into a new-category form: focuses the field, styles the button
		// as a finish button and opens the keyboard.
		final EditText editText = (EditText) classEditView.findViewById(R.id.class_edit_t);
		final Button button = (Button) classEditView.findViewById(R.id.class_remove);

		editText.setFocusable(true);
		editText.requestFocus();
		editText.setFocusableInTouchMode(true);

		button.setText(R.string.plugin_finish);
		button.setBackgroundResource(R.drawable.select_btn_selector);
		button.setTextColor(APP.getResources().getColor(R.color.public_white));

		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				hideKeyboard(editText);
				String className = editText.getText().toString();
				// The edit row is removed before validation, so a duplicate or empty name discards
				// the typed text and the user has to tap add again.
				classBody.removeView(classEditView);

				editText.clearFocus();
				// Trimming means "  a " is checked and stored as "a".
				className = className.trim();
				// The duplicate check runs before the empty check; names compare exactly with
				// equals, so case matters.
				ClassInfo aim = findClass(className);
				if (aim != null) {
					APP.showToast(R.string.Bookshelf_class_exsit);
				} else if (TextUtils.isEmpty(className)) {
					APP.showToast(R.string.Bookshelf_class_null);
				} else {
					addClass(className);
				}
				BEvent.event("head02",className);
			}
		});

		// 弹出输入法
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);

	}

	/*** 添加新的分类 ***/
	private void addClass(String className) {

		BEvent.event("head02",className);
		ClassInfo classInfo = new ClassInfo();
		classInfo.name = className;
		// editable 1 lets a long press open this category for rename or delete; refreshClassItem
		// skips rows with editable 0.
		classInfo.editable = 1;
		classInfo.index = className.hashCode();
		bookClasses.add(classInfo);

		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.pop_check_item, null);
		// Replaces the hash-code value with the row position; the edit row was already removed, so
		// this equals the new entry's list index when classBody holds one row per category.
		classInfo.index = classBody.getChildCount();
		view.setTag(classInfo);
		bindClassItem(view);
		classBody.addView(view);
		view.setOnClickListener(classClickListener);
		view.setOnLongClickListener(classLongClickListener);
		BookClassStore.getInstance().saveBookClasses(bookClasses);
	}

	private void hideKeyboard(View view) {

		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 根据分类的名字查找分类数据
	 * @param className
	 * @return
	 */
	private ClassInfo findClass(String className) {

		// Linear scan that returns the first entry whose name equals className, or null when the
		// list is null or empty or nothing matches.
		int count = bookClasses == null ? 0 : bookClasses.size();
		for ( int i = 0; i < count; i++ ) {
			ClassInfo info = bookClasses.get(i);
			if (info.name.equals(className))
				return info;
		}
		return null;
	}

	/**
	 * 根据分类名称删除分类
	 * @param className
	 */
	private void deleteClass(String className) {
		// Removes only the first matching entry, notifies the callback even when nothing matched,
		// saves, then calls initView so the remaining rows get indices matching their new
		// positions.
		int count = bookClasses == null ? 0 : bookClasses.size();
		for ( int i = 0; i < count; i++ ) {
			ClassInfo info = bookClasses.get(i);
			if (info.name.equals(className)) {
				bookClasses.remove(i);
				break;
			}
		}

		if (classCallBack != null) {
			classCallBack.onClassRemoved(className);
		}
		BookClassStore.getInstance().saveBookClasses(bookClasses);
		initView();
	}

	private void bindClassItem(ViewGroup view) {

		// Expects the ClassInfo tag to be set before the call. The current shelf category from the
		// general config is drawn in the title color, all others in the class font color.
		TextView displayText = (TextView) view.findViewById(R.id.item_name);
		ClassInfo classInfo = (ClassInfo) view.getTag();
		
		// 当前分类高亮显示
		if (classInfo.name.equals(ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass))
			displayText.setTextColor(APP.getResources().getColor(R.color.color_font_default_title));
		else
			displayText.setTextColor(APP.getResources().getColor(R.color.color_class_font));
		
		// One fixed stored name is displayed as the localized default-name string; the stored name
		// itself is unchanged.
		if ("\u5168\u90e8\u56fe\u4e66".equals(classInfo.name)){
			displayText.setText(APP.getString(R.string.bookshelf_class_default_name));
		}else{
			displayText.setText(classInfo.name);
		}
	}

	/**
	 * 根据分类的数据结构刷新分类名称对应的视图
	 * @param classInfo
	 */
	private void refreshClassItem(ClassInfo classInfo) {

		// Rows with editable 0 cannot be opened. Otherwise the row at classInfo.index is replaced
		// in place, which depends on index matching the child position set by initView or
		// addClass.
		if (classInfo.editable == 0)
			return;
		int index = classInfo.index;
		classBody.removeViewAt(index);
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.bookshelf_class_item_edit, null);
		view.setTag(classInfo);
		classBody.addView(view, index);
		bindEditItem(view);
	}

	/**
	 * 绑定每个分类项的修改啦
	 * @param editItem
	 */
	private void bindEditItem(ViewGroup editItem) {

		final ClassInfo classInfo = (ClassInfo) editItem.getTag();
		final EditText editText = (EditText) editItem.findViewById(R.id.class_edit_t);
		final Button button = (Button) editItem.findViewById(R.id.class_remove);

		/**
		 * 主要用来修改button上面文字的状态
		 */
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			// Gaining focus switches the button to the finish label and style, and that label
			// decides which branch the button click below takes.
			public void onFocusChange(View view, boolean focus) {
				LOG.I("LOG","-------onFocusChange-------" + focus);
				if (focus) {

					if (editText.isFocused() && focus) {
						button.setText(R.string.plugin_finish);
						button.setBackgroundResource(R.drawable.select_btn_selector);
						button.setTextColor(APP.getResources().getColor(R.color.public_white));
					}
					button.postInvalidate();
				}
			}
		});

		editText.setFocusableInTouchMode(true);
		editText.setText(classInfo.name);
		editText.setSelection(classInfo.name.length());
		button.setTag(classInfo);

		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				final Button btn = (Button) v;
				final ClassInfo mClassInfo = (ClassInfo) v.getTag();
				// 修改前的分类名称
				String className = mClassInfo.name;
				editText.clearFocus();
				// Button text decides the action: the finish label saves a rename, and any other
				// label opens the delete confirmation.
				if (btn.getText().equals(APP.getString(R.string.plugin_finish))) {

					hideKeyboard(editText);
					String newName = editText.getText().toString();
					newName = newName.trim();
					if (TextUtils.isEmpty(newName)) {

						APP.showToast(R.string.Bookshelf_class_null);
						return;
					}
					ClassInfo temp = findClass(newName);
					// A match at the same index is this category, so keeping the old name passes;
					// a match at another index is a duplicate.
					if (temp != null && temp.index != mClassInfo.index) {
						APP.showToast(R.string.Bookshelf_class_exsit);
						return;
					}
					// The shared object gets the new name here, so renameClass reads the old name
					// from className and the new one from mClassInfo.
					mClassInfo.name = newName;
					renameClass(className, mClassInfo);

				} else {
					APP.showDialog(APP.getString(R.string.Bookshelf_class_remove_title),
								APP.getString(R.string.Bookshelf_class_remove), new ListenerDialogEvent() {
									public void onEvent(int id, Object wparam, Object lparam, int windSign) {
										// windSign 4097 closes the dialog with no action; deletion
										// happens only for id 1 with wparam true.
										if (windSign == 4097) {
											return;
										}
										if ((id == 1 && (Boolean) wparam) ) {
											// Removes the edit row; deleteClass then rebuilds
											// every row through initView.
											classBody.removeViewAt(mClassInfo.index);
											deleteClass(mClassInfo.name);
										}
									}
								}, null);
				}
			}
		});
	}

	/**
	 * 分类名称的重命名
	 * @param className
	 * @param classInfo
	 */
	private void renameClass(String className, ClassInfo classInfo) {
		// Replaces the edit row at classInfo.index with a normal row. Callbacks get the old and
		// new names, and onCurrentClassRenamed fires too when the old name is the current shelf
		// class. The list entry at the same index takes the new name before the list is saved and
		// the row is put back at its position.
		classBody.removeViewAt(classInfo.index);
		ViewGroup item = (ViewGroup) inflater.inflate(R.layout.pop_check_item, null);
		
		if(classCallBack!=null){
			classCallBack.onClassRenamed(className, classInfo.name);
			if(className.equals(ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass)){
				classCallBack.onCurrentClassRenamed(className, classInfo.name);
			}
		}
		item.setTag(classInfo);
		bindClassItem(item);
		item.setOnClickListener(classClickListener);
		item.setOnLongClickListener(classLongClickListener);
		bookClasses.get(classInfo.index).name = classInfo.name;
		BookClassStore.getInstance().saveBookClasses(bookClasses);
		classBody.addView(item, classInfo.index);
	}

	

}
