package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;

import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ActivityWelfareBinding;
import com.torbedor.read.kt.fragment.HomeWelfareFragment;

/**
 * 福利页：独立打开的福利中心（签到、任务与活动），页面内容为 HomeWelfareFragment
 */
public class ActivityWelfare extends FragmentActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWelfareBinding binding = ActivityWelfareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // On recreation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.welfare_fragment, new HomeWelfareFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }
}
