/*
 * Base for book-store pages that load one result of type T. It switches a loading spinner and a
 * retryable error view and passes the result to onDataReady. Every UI change is posted to the
 * handler taken from the host activity, and most posted runnables first check isUnavailable. The
 * error view helper is created in onViewCreated, from a view stub in the root layout.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.torbedor.read.R;

import contract.LoadingView;

import store.ErrorViewHelper;

public abstract class CommonViewFragment<T> extends BookStoreFragmentBase implements LoadingView {
	public View loadingProgress;
	public ErrorViewHelper errorHelper;

	public void onDataReady(T result) {// 数据处理完毕
	}

	public void onLoadFailed() {
		// Hides the spinner and shows the load error, in that order, on the handler thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (isUnavailable()) {
					return;
				}
				hideProgress();
				errorHelper.showLoadError();
			}
		});
	}

	public void onRetryClick() {
	}


	public final void showResult(final T result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// hideProgress and hideError post their own runnables, so the views actually
				// change after onDataReady has run.
				hideProgress();
				hideError();
				onDataReady(result);
			}
		});
	}

	@Override
	public void hideError() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (isUnavailable()) {
					return;
				}
				errorHelper.hide();
			}
		});
	}

	@Override
	public void onLoadingChanged(boolean loading) {

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 错误加载 : 此处初始化错误布局引用
		try {
			// Looks up the stub from rootView directly. If the lookup or ErrorViewHelper.create
			// throws, the throwable is swallowed and errorHelper stays null.
			ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.loading_error_view_stub);
			errorHelper = ErrorViewHelper.create(viewStub, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onRetryClick();
				}
			});
		} catch (Throwable e) {
		}
		loadingProgress = findView(R.id.home_loading_progress);
	}

	@Override
	public void hideProgress() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (isUnavailable()) {
					return;
				}
				// Uses the view found in onViewCreated, so this needs a layout that contains
				// home_loading_progress.
				loadingProgress.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onVisibleChanged(boolean isVisible) {

	}

	public void showProgress() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (isUnavailable()) {
					return;
				}
				loadingProgress.setVisibility(View.VISIBLE);
			}
		});
	}
}
