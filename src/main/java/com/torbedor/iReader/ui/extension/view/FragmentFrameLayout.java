/*
 * Draws only the top child of a stack of children, plus the child just beneath it while
 * keepPrevious is set or the top child is animating, and any child still running its own
 * animation. When the stack is down to one child and keepPrevious has changed since it was last
 * reported, it notifies a parent that implements FragmentStackListener.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listener.FragmentStackListener;

public class FragmentFrameLayout extends FrameLayout
{

	public FragmentFrameLayout(@NonNull Context context) {
		super(context);
	}

	public FragmentFrameLayout(@NonNull Context context,
			@Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public FragmentFrameLayout(@NonNull Context context,
			@Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Set in onAttachedToWindow when the parent implements the listener, and stays null otherwise.
	 */
	public FragmentStackListener stackListener;
	// whether the view below the top one keeps being drawn
	public boolean keepPrevious = false;
	// last keepPrevious value reported to the listener
	public boolean lastKeepPrevious = false;

	@Override
	public boolean drawChild(Canvas canvas, View child, long drawingTime) {
		View lastFragment = this.getChildAt(getChildCount() - 1);

		// Checked only while drawing, so a change is reported on the next draw that finds a single
		// child, once per change.
		if (stackListener != null && getChildCount() == 1
				&& lastKeepPrevious != keepPrevious) {
			lastKeepPrevious = keepPrevious;
			stackListener.onStackChanged();
		}
		if (lastFragment != child
				&& (child.getAnimation() == null || child.getAnimation()
				.hasEnded())) {
			if (getChildCount() >= 2
					&& getChildAt(getChildCount() - 2) == child
					&& (keepPrevious || lastFragment.getAnimation() != null
					&& !lastFragment.getAnimation().hasEnded())) {
				return super.drawChild(canvas, child, drawingTime);
			}
			// Other covered children are skipped without being drawn.
			return true;
		}

		return super.drawChild(canvas, child, drawingTime);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (getParent() instanceof FragmentStackListener) {
			stackListener = (FragmentStackListener) getParent();
		}
	}

}
