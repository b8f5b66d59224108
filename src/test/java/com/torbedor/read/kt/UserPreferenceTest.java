package com.torbedor.read.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.flexbox.FlexboxLayout;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.net.TaskExecutor;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.PreferenceTagView;

import android.content.Intent;
import android.os.Environment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The book preference page: a picked tag and Start open Home with the tags, and their upload ends without a throw on its thread. */
@RunWith(RobolectricTestRunner.class)
public class UserPreferenceTest {

    @Test
    public void pickedTagsOpenHomeAndAreSent() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ActivityUserPreference screen = Robolectric.buildActivity(ActivityUserPreference.class).setup().get();
        // A worker thread's throw would reach the app's crash handler: catch it here instead.
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.set(e));
        PreferenceTagView tag = (PreferenceTagView) ((FlexboxLayout) screen.findViewById(R.id.flex_container)).getChildAt(1);

        tag.button.performClick();
        screen.findViewById(R.id.btn_start).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(tag.getText(), ((Map<?, ?>) next.getSerializableExtra("newUserSelectedParams")).get("tags"));
        // The upload runs on the network pool.
        Field field = TaskExecutor.class.getDeclaredField("executor");
        field.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(null);
        for (int i = 0; i < 300 && pool.getCompletedTaskCount() < pool.getTaskCount(); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(500);
        assertEquals(pool.getTaskCount(), pool.getCompletedTaskCount());
        assertNull(String.valueOf(thrown.get()), thrown.get());
    }
}
