/*
 * Handles taps in the photo menu. It dismisses the context menu, reads the Aliquot stored in the
 * tapped view's tag, and starts camera capture or an upload screen depending on its id.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.catchGift.ActivityUserCameraPermission;
import com.torbedor.iReader.uploadicon.ActivityUploadIcon;
import com.torbedor.iReader.uploadicon.AvatarUploadHelper;

import permission.PermissionUtils;

class PhotoSlideClickListener implements ListenerSlideText {
   final ActivityOnlineBase activity;

   PhotoSlideClickListener(ActivityOnlineBase activity) {
      this.activity = activity;
   }

   public void onSlideClick(View view) {
      ((ActivityOnlineBase)this.activity).contextMenu.dismiss();
      Object tag = view.getTag();
      // The tag must be an Aliquot. Ids other than 1 and 2 only close the menu.
      Aliquot aliquot = (Aliquot)tag;
      int aliquotId = aliquot.mAliquotId;
      switch(aliquotId) {
      case 1:
         // Permission is checked against the app's current activity. When camera access is
         // missing, the permission screen opens instead, started without a request code.
         if(PermissionUtils.hasPermissions((Context)APP.getCurrActivity(), new String[]{"android.permission.CAMERA"})) {
            Intent cameraIntent = AvatarUploadHelper.getCameraIntent(this.activity);
            // Request code 186 for the camera and 187 for the upload screen let the two results
            // returned to this activity be told apart.
            this.activity.startActivityForResult(cameraIntent, 186);
            return;
         }

         Intent permissionIntent = new Intent(this.activity, ActivityUserCameraPermission.class);
         this.activity.startActivity(permissionIntent);
         return;
      case 2:
         Intent uploadIntent = new Intent(this.activity, ActivityUploadIcon.class);
         this.activity.startActivityForResult(uploadIntent, 187);
      default:
      }
   }
}
