package com.torbedor.read.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.ActivityLegalProvision;
import com.torbedor.iReader.app.ui.ActivityPolicy;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.nativeBookStore.activity.ActivityFillInvitationCode;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.Invitees;
import com.torbedor.read.kt.topup.ActivityRechargeIntermediate;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The pay and invitation screens: their linked texts open their pages, and the invitation code page shows its texts. */
@RunWith(RobolectricTestRunner.class)
public class PayScreenTextsTest {

    @Before
    public void init() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
    }

    @Test
    public void linkedTextsOpenTheirPages() {
        Activity pack = Robolectric.buildActivity(ActivityRechargePackDesc.class).setup().get();
        assertLinks(pack.findViewById(R.id.mTvBottomTips), ActivityLegalProvision.class, ActivityPolicy.class);

        Activity topUp = Robolectric.buildActivity(ActivityRechargeIntermediate.class).setup().get();
        assertLinks(topUp.findViewById(R.id.tv_contains_feed_back), ActivityFeedBack.class);
    }

    @Test
    public void invitationCodePageShowsItsTexts() {
        Invitees invitees = new Invitees("", 50, 0, 0, 0, 0, 0, "act", "0", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFillInvitationCode.class)
                .putExtra(ActivityFillInvitationCode.ARG_INVITEES, invitees);
        ActivityFillInvitationCode page = Robolectric.buildActivity(ActivityFillInvitationCode.class, intent).setup().get();

        assertTrue(page.binding.tvInvitationCodeTitlePre.isShown());
        assertEquals(page.getString(R.string.invitation_code_submit), page.binding.btnInvitationCodeSubmit.getText().toString());
        assertTrue(page.binding.etInvitationCode.getHint().toString().contains("50"));
        assertTrue(page.binding.tvTipsCoinPurchase.getText().length() > 0);
        assertFalse(page.binding.btnToCharge.isShown());
    }

    private static void assertLinks(TextView view, Class<?>... pages) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(pages.length, links.length);
        for (int i = 0; i < pages.length; i++) {
            assertTrue(text.getSpanEnd(links[i]) > text.getSpanStart(links[i]));
            links[i].onClick(view);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(pages[i].getName(), next.getComponent().getClassName());
        }
    }
}
