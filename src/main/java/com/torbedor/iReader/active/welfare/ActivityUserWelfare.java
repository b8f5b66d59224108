package com.torbedor.iReader.active.welfare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torbedor.iReader.active.welfare.fragment.WelfareHomeFragment;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ActivityWelfareBinding;

/**
 * 用户福利页：承载 WelfareHomeFragment（新手、任务、活动、预售等 tab），
 * 打开时可指定要选中的 tab（1 新手，2 任务，3 活动，4 预售，0 默认）
 */
public class ActivityUserWelfare extends FragmentActivityBase {

    public static final String KEY_TAB_INDEX = "tab_index";

    public static void launch(Context context, int tabIndex) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ActivityUserWelfare.class);
        intent.putExtra(KEY_TAB_INDEX, tabIndex);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            Util.overridePendingTransition((Activity) context, R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    public static void start(Context context, int tabIndex) {
        launch(context, tabIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWelfareBinding binding = ActivityWelfareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // On recreation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            WelfareHomeFragment fragment = new WelfareHomeFragment();
            fragment.pendingTabIndex = getIntent().getIntExtra(KEY_TAB_INDEX, 0);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.welfare_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }
}
