package com.torbedor.read.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.google.android.flexbox.FlexboxLayout;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's layouts inflate through their binding classes, with the views that the bindings declare. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void layoutsInflateThroughTheirBindings() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        ActUserPreferenceBinding preference = ActUserPreferenceBinding.inflate(inflater);
        assertEquals(R.id.btnStart, preference.btnStart.getId());
        assertNotNull((FlexboxLayout) preference.flexContainer);

        BookListSearchBookResultViewBinding result = BookListSearchBookResultViewBinding.inflate(inflater);
        assertNotNull(result.searchTitle.getRoot());
        assertNotNull(result.error.getRoot());

        ReadSettingDetailBinding settings = ReadSettingDetailBinding.inflate(inflater);
        assertEquals(settings.getRoot(), settings.getRoot().getRootView());
    }
}
