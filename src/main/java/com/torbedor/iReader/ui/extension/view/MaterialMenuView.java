/*
 * Hosts a ResponseListener drawable as a stand-alone view. It builds the drawable from styled
 * attributes, draws it inset by the left and top padding, and sizes itself to the drawable's
 * intrinsic size plus padding. MenuIcon calls are passed through to the drawable, some of them as
 * no-ops. currentState and the drawable's visibility are saved and restored with the view's
 * instance state.
 */
package com.torbedor.iReader.ui.extension.view;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.torbedor.read.R;

import menuicon.MenuIcon;
import menuicon.ResponseListener;
import menuicon.ResponseListener.IconState;
import menuicon.ResponseListener.TransformationType;
import menuicon.ResponseListener.TransitionListener;

public class MaterialMenuView extends View implements MenuIcon {

	public ResponseListener drawable;
	
	/**
	 * Last state set through this view; this is what onSaveInstanceState stores, while getState
	 * asks the drawable instead.
	 */
	public IconState currentState = IconState.BURGER;

	public static class SavedState extends BaseSavedState {

		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
		public IconState state;
		public boolean visible;

		/**
		 * Reads the fields in the same order writeToParcel writes them: the enum name, then the
		 * visibility byte.
		 */
		public SavedState(Parcel in) {
			super(in);
			this.state = IconState.valueOf(in.readString());
			this.visible = in.readByte() != 0;
		}

		public SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeString(state.name());
			out.writeByte((byte) (visible ? 1 : 0));
		}
	}

	public MaterialMenuView(Context context) {
		this(context, null);
	}

	public MaterialMenuView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MaterialMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * Reads the attributes, creates the drawable, and registers this view as the drawable's
	 * callback so its invalidations redraw the view.
	 */
	@SuppressWarnings("deprecation")
	private void init(Context context, AttributeSet attrs) {
		
		boolean isRTLEnabled = false;
		// Values are read by position in R.styleable.MaterialMenuView, with defaults of white,
		// enabled, stroke 1, duration 800, type value 0 and RTL off.
		TypedArray typedArray = obtainAttributes(context, attrs,
				R.styleable.MaterialMenuView);
		try {
			int color = typedArray
					.getColor(0,
							Color.WHITE);
			boolean transformAnimationEnabled = typedArray.getBoolean(
					5,
					true);
			int strokeWidth = typedArray.getInteger(
					2, 1);
			
			int transformDuration = typedArray.getInteger(
					4, 800);
			
			TransformationType transformationType = TransformationType.fromValue(
					typedArray.getInteger(
							3, 0));
			
			isRTLEnabled = typedArray.getBoolean(
					1, false);
			
			drawable = new ResponseListener(context, color, transformationType,
					strokeWidth, transformDuration);
			
			drawable.setIconVisible(transformAnimationEnabled);
			
			drawable.setRTLEnabled(isRTLEnabled);
			
		} catch (Throwable ex) {
		}
		typedArray.recycle();

		// Works with verifyDrawable below so that invalidation requests from the drawable are
		// accepted by this view.
		drawable.setCallback(this);
	}

	private TypedArray obtainAttributes(Context context, AttributeSet attrs,
			int[] styleable) {
		return context.obtainStyledAttributes(attrs, styleable, 0,
				0);
	}

	@Override
	public boolean verifyDrawable(Drawable who) {
		return who == drawable || super.verifyDrawable(who);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Translates only when there is left or top padding, and restores to the saved count so
		// later drawing is not shifted.
		if (getPaddingLeft() != 0 || getPaddingTop() != 0) {
			int saveCount = canvas.getSaveCount();
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop());
			drawable.draw(canvas);
			canvas.restoreToCount(saveCount);
		} else {
			drawable.draw(canvas);
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateBounds();
	}

	@Override
	public void animateState(IconState state) {
		this.currentState = state;
		drawable.animateIconState(state);
	}

	/**
	 * Takes the state the drawable reports after applying the transition, keeping currentState in
	 * step with it.
	 */
	@Override
	public void applyTransition(TransitionListener listener,
			float preGivenPercentage) {
		currentState = drawable.applyTransition(listener, preGivenPercentage);
	}

	@Override
	public void animateTo(IconState listener) {
		animateState(listener);
	}

	@Override
	public ResponseListener getDrawable() {
		return drawable;
	}

	@Override
	public IconState getState() {
		return drawable.getIconState();
	}

	/**
	 * Does nothing; the same holds for setInterpolator and setTransformationDuration, so timing
	 * comes only from the attribute read in init.
	 */
	@Override
	public void setAnimationListener(Animator.AnimatorListener listener) {
		// NO-OP
	}

	@Override
	public void setColor(int color) {
		drawable.setColor(color);
	}

	/**
	 * Ignores the incoming measure specs and reports the drawable's intrinsic size plus padding.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int desiredWidth = 0;
		int desiredHeight = 0;
		int paddingHorizontal = getPaddingLeft() + getPaddingRight();
		int paddingVertical = getPaddingTop() + getPaddingBottom();
		desiredWidth = drawable.getIntrinsicWidth() + paddingHorizontal;
		desiredHeight = drawable.getIntrinsicHeight() + paddingVertical;
		int newWidthSpec;
		int newHeightSpec;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			newWidthSpec = MeasureSpec.makeMeasureSpec(desiredWidth,
					MeasureSpec.EXACTLY);

			newHeightSpec = MeasureSpec.makeMeasureSpec(desiredHeight,
					MeasureSpec.EXACTLY);

			setMeasuredDimension(newWidthSpec, newHeightSpec);
		} else {
			setMeasuredDimension(desiredWidth, desiredHeight);
		}
	}

	@Override
	public void setRTLEnabled(boolean isEnabled) {
		drawable.setRTLEnabled(isEnabled);
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		super.setPadding(left, top, right, bottom);
		updateBounds();
	}

	/**
	 * Bounds start at 0,0 and include the padding; it does nothing while drawable is still null.
	 */
	private void updateBounds() {
		if (drawable != null) {
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth()
					+ getPaddingLeft() + getPaddingRight(), drawable
					.getIntrinsicHeight()
					+ getPaddingTop() + getPaddingBottom());
		}
	}

	@Override
	public void setInterpolator(Interpolator interpolator) {
		// NO-OP
	}

	/**
	 * Switches state without animation, unlike animateState.
	 */
	@Override
	public void setState(IconState state) {
		this.currentState = state;
		drawable.setIconState(state);
	}

	@Override
	public void setTransformationDuration(int duration) {
		// NO-OP
	}

	@Override
	public void setVisible(boolean visible) {
		drawable.setIconVisible(visible);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		savedState.state = currentState;
		savedState.visible = drawable != null ? drawable.isIconVisible()
				: false;
		return savedState;
	}

	/**
	 * Restores without animation by going through setState and setVisible.
	 */
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		this.setState(ss.state);
		this.setVisible(ss.visible);
	}
}
