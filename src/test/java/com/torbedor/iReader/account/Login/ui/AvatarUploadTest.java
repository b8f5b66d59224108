package com.torbedor.iReader.account.Login.ui;

import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.account.Login.ui.PhoneLoginTest.phoneForm;
import static com.torbedor.iReader.account.Login.ui.PhoneLoginTest.sentCode;
import static com.torbedor.iReader.account.Login.ui.PhoneLoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.nativeBookStore.activity.ActivityUserEdit;
import com.torbedor.iReader.uploadicon.ActivityUploadIconEdit;
import com.torbedor.read.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.replacement.ReplacementServer;
import xe.AvatarPicker;

/**
 * A new avatar: a phone account's Mine tab, avatar, profile, avatar, Take photo; the camera's photo, cropped
 * and OK'd, is uploaded (api.php?Act=userUploadPhoto), and the Mine tab shows it from its new url. The profile
 * page shows its title bar, the avatar, the name and the sex (Secret) apart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en-rSG-w360dp-h740dp-xhdpi")
public class AvatarUploadTest {

    @Test
    public void aPhotoTakenBecomesTheAvatar() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        // a phone has memory free (Robolectric reports none, and the crop page decodes no photo then)
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        homeController.get().bottomNav.setSelectedItemId(R.id.home_mine);
        shadowOf(Looper.getMainLooper()).idle();
        HomeUserCenterFragment mine = (HomeUserCenterFragment) homeController.get().currentFragment;
        LoginActivity login = phoneForm(mine, "91234567");
        login.verifyCodeEdit.setText(sentCode("+6591234567"));
        tap(login.findViewById(R.id.account_main_login_btn));
        waitFor(login::isFinishing);
        homeController.pause().resume();
        waitFor(() -> mine.userInfo != null && mine.userInfo.getHas_bindings());

        tap(mine.avatarView);
        ActivityUserEdit profile = Robolectric.buildActivity(ActivityUserEdit.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> profile.getString(R.string.secret).contentEquals(((TextView) profile.findViewById(R.id.user_edit_sex)).getText()));
        Screens.draw(profile, "profile");
        Screens.assertApart(profile, "Profile", "Save", "Nickname", profile.getString(R.string.secret));
        Screens.assertApart(profile, profile.findViewById(R.id.back_image), profile.findViewById(R.id.iv_avatar), profile.nameEdit,
                profile.findViewById(R.id.user_edit_sex));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(profile.findViewById(R.id.iv_avatar));
        Screens.draw(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "profile_avatar_menu");
        tap(withAliquot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 1)); // Take photo
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera keeps its photo where it was asked to and answers OK
        Bitmap photo = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(AvatarPicker.cameraFilePath)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);

        ActivityUploadIconEdit crop = Robolectric.buildActivity(ActivityUploadIconEdit.class,
                shadowOf(profile).getNextStartedActivityForResult().intent).setup().get();
        Screens.draw(crop, "avatar_crop");
        tap(crop.enterBar.getChildAt(0)); // OK
        waitFor(() -> Account.getInstance().getUserAvatar().contains("/avatars/"));

        homeController.pause().resume();
        waitFor(() -> mine.avatarView.getDrawable() instanceof BitmapDrawable
                && red(((BitmapDrawable) mine.avatarView.getDrawable()).getBitmap()));
        tap(profile.findViewById(R.id.user_edit_sex_content));
        Screens.draw(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "profile_sex_menu");
        tap(profile.findViewById(R.id.user_edit_brithday_content));
        Screens.draw(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "profile_birthday");
    }

    private static boolean red(Bitmap shown) {
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        return Color.red(pixel) > 200 && Color.green(pixel) < 60;
    }

    /** The menu item of that id. */
    private static View withAliquot(View view, int id) {
        if (view.getTag() instanceof Aliquot && ((Aliquot) view.getTag()).mAliquotId == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withAliquot(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
