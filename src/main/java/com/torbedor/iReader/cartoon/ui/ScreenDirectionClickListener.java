/*
 * Switches the cartoon reader between portrait and landscape from the page style window. It checks
 * the direction code for the current orientation, 12 in portrait and 3 in landscape, against the
 * read mode. Only when they are compatible does it switch orientation through access$6100, close
 * the style window and log the change. Nothing happens while the chapter cache is empty.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.ui.window.WindowCartoonPageStyle;

import java.util.HashMap;

class ScreenDirectionClickListener implements View.OnClickListener {
   final ActivityCartoon cartoon;
   final WindowCartoonPageStyle style;

   ScreenDirectionClickListener(ActivityCartoon activity, WindowCartoonPageStyle pageStyle) {
      this.cartoon = activity;
      this.style = pageStyle;
   }

   public void onClick(View view) {
      if(this.cartoon.chapterCache != null && this.cartoon.chapterCache.size() != 0) {
         int portrait;
         if(this.cartoon.isScreenPortrait()) {
            portrait = 1;
         } else {
            portrait = 0;
         }

         byte direction;
         if(portrait != 0) {
            direction = 12;
         } else {
            direction = 3;
         }

         if(CartoonHelper.isReadModeCompatible(this.cartoon.readMode, direction)) {
            boolean toPortrait;
            // The target is the opposite of the current orientation, so landscape (portrait 0)
            // asks for portrait.
            if(portrait == 0) {
               toPortrait = true;
            } else {
               toPortrait = false;
            }

            ActivityCartoon.access$6100(this.cartoon, toPortrait);
            this.cartoon.mControl.dissmiss(this.style.getId());
            HashMap params = new HashMap();
            // tg logs the orientation from before the switch, 1 for portrait.
            params.put("tg", String.valueOf(portrait));
            int type;
            if(this.cartoon.readMode == 0) {
               type = 1;
            } else {
               type = 0;
            }

            params.put("type", String.valueOf(type));
            BEvent.event("screenDirc_mode", params);
         }
      }

   }
}
