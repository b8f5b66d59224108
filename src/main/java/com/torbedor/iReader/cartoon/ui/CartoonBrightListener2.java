/*
 * Applies changes from the reading brightness window to the cartoon activity. Moving the slider
 * forces manual brightness: value is a percentage, so 50 becomes 0.5 in the config, auto mode is
 * turned off in both config and window, and the screen is updated. The system switch stores the
 * choice, then either follows the system brightness or reapplies the stored level.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.WindowReadBright;

class CartoonBrightListener2 implements ListenerBright {
   final ActivityCartoon cartoon;
   final WindowReadBright bright;
   /**
    * Makes sure the first_get_bright preference is written once per listener rather than on every
    * slider move.
    */
   private boolean brightnessTipShown;

   CartoonBrightListener2(ActivityCartoon activity, WindowReadBright window) {
      this.cartoon = activity;
      this.bright = window;
      this.brightnessTipShown = false;
   }

   public void onChangeBright(float value) {
      if(!this.brightnessTipShown) {
         this.brightnessTipShown = true;
         SPHelper.getInstance().setBoolean("first_get_bright", false);
      }

      this.cartoon.configChanger.brightnessTo(value / 100.0F);
      this.cartoon.configChanger.enableAutoBrightness(false);
      this.bright.autoBright = false;
      BEvent.event("lumi_setting", String.valueOf(value));
      this.bright.updateAutoBright(ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);
      this.cartoon.applyScreenBrightness();
   }

   public void onSwitchNight(boolean enabled) {
   }

   public void onSwitchSys(boolean enabled) {
      this.cartoon.configChanger.enableAutoBrightness(enabled);
      if(ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
         this.cartoon.setBrightnessToSystem();
         BEvent.event("systemLumi", 1);
      } else {
         this.cartoon.applyScreenBrightness();
         BEvent.event("systemLumi", 0);
      }

   }
}
