/*
 * Places an ad view from a ShelfAdLoader in the pull layout's header and controls its visibility.
 * The close button latches closed, which stops a later successful load from revealing the ad, and
 * forwards the click to an optional closeListener. show reveals the header and ad only when the
 * loader holds an ad. hide hides only the ad view and leaves the header unchanged.
 */
package app.bookshelf;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.torbedor.iReader.PullToRefresh.BookShelfPullLayout;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import callback.AdResultCallback;
import adloader.ShelfAdLoader;

public class BookShelfAdController {
   public BookShelfPullLayout pullLayout;
   public View adView = null;
   public ShelfAdLoader adLoader;
   /**
    * Once set, it is never cleared in this class.
    */
   public boolean closed;
   public View.OnClickListener closeListener;

   public BookShelfAdController(BookShelfPullLayout pullLayout) {
      this.pullLayout = pullLayout;
      this.initAd();
   }

   private void initAd() {
      this.adLoader = new ShelfAdLoader(this.pullLayout.getContext());
      this.adView = this.adLoader.getView();
      // Added at full width and content height.
      this.pullLayout.getBookShelfHeader().addView(this.adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
      this.adView.findViewById(R.id.btn_shelf_ad_close).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            BookShelfAdController.this.closed = true;
            if (BookShelfAdController.this.closeListener != null) {
               BookShelfAdController.this.closeListener.onClick(v);
            }

         }
      });
      this.adLoader.setLoadListener(new AdResultCallback() {
         @Override
         public void onResult(int resultType, @Nullable String msg, @Nullable String errCode) {
            LOG.debug("bookShelfAd: resultType=" + resultType);
            // show the header only if the user has not closed the ad
            if (resultType == 1 && !BookShelfAdController.this.closed) {
               BookShelfAdController.this.pullLayout.getBookShelfHeader().setVisibility(View.VISIBLE);
               BookShelfAdController.this.adView.setVisibility(View.VISIBLE);
            }

         }
      });
   }

   public void show() {
      if (this.adLoader.getAd() != null) {
         this.pullLayout.getBookShelfHeader().setVisibility(View.VISIBLE);
         this.adView.setVisibility(View.VISIBLE);
      }

      // The loader is told onShow even when it holds no ad.
      this.adLoader.onShow();
   }

   public boolean canShow() {
      // Requires both a finished load and a held ad.
      return this.isAdLoaded() && this.adLoader.getAd() != null;
   }

   public void hide() {
      this.adView.setVisibility(View.GONE);
   }

   public boolean isAdLoaded() {
      return this.adLoader.isLoaded();
   }

   public void setCloseListener(View.OnClickListener listener) {
      this.closeListener = listener;
   }
}
