/*
 * Handles the reset, previous and next buttons of the cartoon reading menu, choosing the action by
 * the clicked view's tag without regard to case. Reset returns to the position stored in
 * chapterId. Previous and next mark a chapter switch, pass the chapter at the current position to
 * access$5100, then move one chapter, either straight from the chapter cache or through
 * access$4900. Each switch is logged twice, with tg 0 for previous and 1 for next.
 */
package com.torbedor.iReader.cartoon.ui;

import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.CartoonUtil;

import java.util.HashMap;

class ChapterNavClickListener implements View.OnClickListener {
   final ActivityCartoon cartoon;
   final String chapterId;

   ChapterNavClickListener(ActivityCartoon activity, String id) {
      this.cartoon = activity;
      this.chapterId = id;
   }

   public void onClick(View view) {
      // A view without a String tag makes this throw; an unknown tag does nothing.
      String tag = (String)view.getTag();
      if(tag.equalsIgnoreCase("Reset")) {
         if(this.cartoon.chapterCache == null || this.cartoon.chapterCache.size() < 1) {
            return;
         }

         // parseOpenPosition gives the chapter at index 0 and the page at index 1; the reader is
         // reloaded only when it is not already there.
         int[] position = CartoonUtil.parseOpenPosition(this.chapterId);
         if(this.cartoon.reader.getCurrentChapter() != position[0] || this.cartoon.reader.getCurrentPage() != position[1]) {
            this.cartoon.refreshAfterLoad(1, position[0], position[1], 0);
         }
      } else if(tag.equalsIgnoreCase("Pre")) {
         this.cartoon.switchingChapter = true;
         ChapterPageController controller = this.cartoon.getPageController();
         if(controller != null) {
            // findChapterIndex maps the reader's current chapter and page to an index into the
            // controller's chapters.
            CartoonBookInfo.CartoonChapter chapter = controller.getChapterAt(controller.findChapterIndex(this.cartoon.reader.getCurrentChapter(), this.cartoon.reader.getCurrentPage()));
            ActivityCartoon.access$5100(this.cartoon, chapter);
         }

         int previousChapter = this.cartoon.reader.getCurrentChapter() - 1;
         // A cached chapter opens at page 1 at once: from chapter 5, previous goes to 4, and if 4
         // is not cached it goes to access$4900 with the argument 11.
         if(this.cartoon.chapterCache.containsKey(Integer.valueOf(previousChapter))) {
            this.cartoon.refreshAfterLoad(1, previousChapter, 1, 0);
         } else {
            ActivityCartoon.access$4900(this.cartoon, previousChapter, 11);
         }

         HashMap params = new HashMap();
         // The logged cid is read after the switch call, so it holds whatever chapter the reader
         // has by then.
         params.put("cid", String.valueOf(this.cartoon.reader.getCurrentChapter()));
         params.put("tg", "0");
         BEvent.event("chapter_switch", params);
         BEvent.umEvent("book_reading_operation", UmengParams.buildParams(new String[]{"operation", "cartoon_prev_chapter", "book_id", TextUtils.isEmpty(this.cartoon.cartoonId)?"null":this.cartoon.cartoonId}));
      } else if(tag.equalsIgnoreCase("Next")) {
         this.cartoon.switchingChapter = true;
         ChapterPageController controller = this.cartoon.getPageController();
         if(controller != null) {
            CartoonBookInfo.CartoonChapter chapter = controller.getChapterAt(controller.findChapterIndex(this.cartoon.reader.getCurrentChapter(), this.cartoon.reader.getCurrentPage()));
            ActivityCartoon.access$5100(this.cartoon, chapter);
         }

         int nextChapter = this.cartoon.reader.getCurrentChapter() + 1;
         if(this.cartoon.chapterCache.containsKey(Integer.valueOf(nextChapter))) {
            this.cartoon.refreshAfterLoad(1, nextChapter, 1, 0);
         } else {
            ActivityCartoon.access$4900(this.cartoon, nextChapter, 11);
         }

         HashMap params = new HashMap();
         params.put("cid", String.valueOf(this.cartoon.reader.getCurrentChapter()));
         params.put("tg", "1");
         BEvent.event("chapter_switch", params);
         BEvent.umEvent("book_reading_operation", UmengParams.buildParams(new String[]{"operation", "cartoon_next_chapter", "book_id", TextUtils.isEmpty(this.cartoon.cartoonId)?"null":this.cartoon.cartoonId}));
      }

   }
}
