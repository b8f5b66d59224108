/*
 * Binds the two text views of the guide layout to fields. inflate builds the tree from
 * R.layout.home_tab_guide_content and hands it to bind. bind looks up tv_guide and then
 * tv_guide_know, and throws a NullPointerException naming the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * 引导提示布局（{@code home_tab_guide_content.xml}）的视图绑定，根视图为 LinearLayout。
 */
public final class HomeTabGuideContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView guideText;
    @NonNull
    public final TextView guideKnowText;

    /**
     * Stores references unchecked. Both text parameters are TextView, so swapping them compiles,
     * and only bind's argument order keeps each field on its own view.
     */
    public HomeTabGuideContentBinding(@NonNull LinearLayout root,
                                      @NonNull TextView guideText,
                                      @NonNull TextView guideKnowText) {
        this.root = root;
        this.guideText = guideText;
        this.guideKnowText = guideKnowText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeTabGuideContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeTabGuideContentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToParent true requires a non-null parent. The view is added before bind runs.
        View view = inflater.inflate(R.layout.home_tab_guide_content, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static HomeTabGuideContentBinding bind(@NonNull View rootView) {
        int id;
        // 任一视图缺失时跳出，此时 id 为缺失视图的 ID
        missingId:
        {
            id = R.id.tv_guide;
            TextView guideText = rootView.findViewById(id);
            if (guideText == null) break missingId;
            id = R.id.tv_guide_know;
            TextView guideKnowText = rootView.findViewById(id);
            if (guideKnowText == null) break missingId;
            // The cast requires the layout's root element to be a LinearLayout or subclass. Any
            // other root throws ClassCastException after both lookups pass.
            return new HomeTabGuideContentBinding((LinearLayout) rootView, guideText, guideKnowText);
        }
        String fieldName = "missing";
        switch (id) {
            case R.id.tv_guide:      fieldName = "tvGuide";     break;
            // Names come from layout IDs, not fields. For example, a missing tv_guide_know yields
            // a message ending in tvGuideKnow, although the field is guideKnowText.
            case R.id.tv_guide_know: fieldName = "tvGuideKnow"; break;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(fieldName));
    }
}
