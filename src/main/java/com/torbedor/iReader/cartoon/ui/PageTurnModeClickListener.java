/*
 * Handles taps in the page style window that set how cartoon pages turn. Only the
 * cartoon_menu_page_h view changes anything: it picks a direction code from the read mode and
 * screen orientation, then applies it through access$4800 and saves it with CartoonHelper if the
 * mode allows it. Every tap is logged with a set value and counted as a feature task, but only
 * once the chapter cache is non-empty.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.ui.window.WindowCartoonPageStyle;
import com.torbedor.read.R;

import java.util.HashMap;

class PageTurnModeClickListener implements View.OnClickListener {
   final ActivityCartoon cartoon;
   final WindowCartoonPageStyle style;

   PageTurnModeClickListener(ActivityCartoon activity, WindowCartoonPageStyle pageStyle) {
      this.cartoon = activity;
      this.style = pageStyle;
   }

   public void onClick(View view) {
      if(this.cartoon.chapterCache != null && this.cartoon.chapterCache.size() != 0) {
         boolean portrait;
         if(this.cartoon.isScreenPortrait()) {
            portrait = true;
         } else {
            portrait = false;
         }

         int viewId = view.getId();
         byte mode;
         byte direction;
         int type;
         if(viewId == R.id.cartoon_menu_page_h) {
            // A non-vertical mode selects the page item and uses direction 1 in portrait or 4 in
            // landscape, logged as set 2. A vertical mode uses 2 or 8, logged as set 1; other
            // views log 0.
            if(!CartoonHelper.isVerticalReadMode(this.cartoon.readMode)) {
               this.style.setPageItemSelector(true);
               if(portrait) {
                  direction = 1;
               } else {
                  direction = 4;
               }

               // An incompatible direction still updates the selector and the log, but leaves the
               // reading direction unchanged.
               if(CartoonHelper.isReadModeCompatible(this.cartoon.readMode, direction)) {
                  ActivityCartoon.access$4800(this.cartoon, direction);
                  CartoonHelper.setDirectionMode(portrait, this.cartoon.readMode, direction);
               }

               mode = 2;
            } else {
               this.style.setPageItemSelector(false);
               if(portrait) {
                  direction = 2;
               } else {
                  direction = 8;
               }

               if(CartoonHelper.isReadModeCompatible(this.cartoon.readMode, direction)) {
                  ActivityCartoon.access$4800(this.cartoon, direction);
                  CartoonHelper.setDirectionMode(portrait, this.cartoon.readMode, direction);
               }

               mode = 1;
            }
         } else {
            mode = 0;
         }

         HashMap params = new HashMap();
         params.put("set", String.valueOf(mode));
         if(this.cartoon.readMode == 0) {
            type = 1;
         } else {
            type = 0;
         }

         params.put("type", String.valueOf(type));
         BEvent.event("pageTurn_mode", params);
         TaskMgr.getInstance().addFeatureTask(12);
      }

   }
}
