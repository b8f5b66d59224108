/*
 * Drives the page slider in the cartoon reading menu. Slider positions are page numbers times 100,
 * so both callbacks divide by 100. While dragging, onAdjust only updates the chapter name and page
 * label; on release, onSeek moves the reader to that page of the current chapter and logs it. Both
 * do nothing until the activity's chapter cache holds at least one entry.
 */
package com.torbedor.iReader.cartoon.ui;

import android.text.TextUtils;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.iReader.ui.window.WindowCartoonRead;

import java.util.HashMap;

class CartoonProgressListener implements Slider.onPositionChangeDetailListener {
   final ActivityCartoon cartoon;
   final WindowCartoonRead read;

   CartoonProgressListener(ActivityCartoon activity, WindowCartoonRead window) {
      this.cartoon = activity;
      this.read = window;
   }

   public void onAdjust(Slider slider, boolean fromUser, int previous, int max, int min, int progress) {
      if(this.cartoon.chapterCache != null && this.cartoon.chapterCache.size() >= 1) {
         if(progress >= 0 && max > 0) {
            CartoonBookInfo chapter = (CartoonBookInfo)this.cartoon.chapterCache.get(Integer.valueOf(this.cartoon.reader.getCurrentChapter()));
            // The label needs the chapter's data, so a chapter missing from the cache leaves the
            // display unchanged.
            if(chapter != null) {
               this.read.setRemindVisible(0);
               this.read.setChapName(chapter.bookName);
               WindowCartoonRead window = this.read;
               // Integer division: a progress of 350 with a max of 1200 shows page 3 of 12.
               progress /= 100;
               window.setProgressText(progress, max / 100);
            }
         }

      }
   }

   public void onSeek(Slider slider, boolean fromUser, int previous, int max, int min, int progress) {
      if(this.cartoon.chapterCache != null && this.cartoon.chapterCache.size() >= 1) {
         int page = progress / 100;
         WindowCartoonRead window = this.read;
         window.setProgressText(page, max / 100);
         ActivityCartoon activity = this.cartoon;
         int chapter = this.cartoon.reader.getCurrentChapter();
         activity.refreshAfterLoad(1, chapter, page, 0);
         HashMap params = new HashMap();
         params.put("val", String.valueOf(this.cartoon.reader.getCurrentPage()));
         BEvent.event("page_adjust", params);
         // The extra analytics event is sent only for moves the user made, not for moves made in
         // code.
         if(fromUser) {
            BEvent.umEvent("book_reading_operation", UmengParams.buildParams(new String[]{"operation", "cartoon_progress_chapter", "book_id", TextUtils.isEmpty(this.cartoon.cartoonId)?"null":this.cartoon.cartoonId}));
         }
      }

   }
}
