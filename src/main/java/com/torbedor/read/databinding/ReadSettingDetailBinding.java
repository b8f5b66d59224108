/*
 * Binds the views of the read_setting_detail layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required child, casts it to the expected widget type and passes all of them to the
 * constructor in one call. If any child is missing, bind stops at the first gap and throws a
 * NullPointerException naming it, so no partly filled binding is ever returned. The object holds
 * only final references to views found at bind time.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

/**
 * Holds one final reference per bound view; each is set once in the constructor and never
 * reassigned.
 */
public final class ReadSettingDetailBinding implements ViewBinding {
    /**
     * The top of the inflated tree, as passed to bind and cast to LinearLayout; getRoot returns
     * it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView autoReadIcon;

    @NonNull
    public final ImageView fontAddIcon;

    @NonNull
    public final ImageView fontMinusIcon;

    @NonNull
    public final ImageView lightAddIcon;

    @NonNull
    public final ImageView lightMinusIcon;

    @NonNull
    public final ImageView lineSpaceAddIcon;

    @NonNull
    public final ImageView lineSpaceBlockIcon;

    @NonNull
    public final ImageView lineSpaceDefaultIcon;

    @NonNull
    public final ImageView lineSpaceMinusIcon;

    @NonNull
    public final ImageView moreSettingIcon;

    @NonNull
    public final ImageView readPageModeIcon;

    @NonNull
    public final ImageView settingDirectoryIcon;

    @NonNull
    public final ImageView settingNightIcon;

    @NonNull
    public final ImageView settingSettingIcon;

    @NonNull
    public final ImageView sysFontIcon;

    @NonNull
    public final LinearLayout autoLayout;

    @NonNull
    public final LinearLayout fontLayout;

    @NonNull
    public final LinearLayout fontChargeLayout;

    @NonNull
    public final LinearLayout moreLayout;

    @NonNull
    public final LinearLayout pageLayout;

    @NonNull
    public final FrameLayout spaceLayout;

    /**
     * Typed as a plain View, so callers get only base View methods on it without a cast of their
     * own.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final LinearLayout lineSpaceAddLayout;

    @NonNull
    public final LinearLayout lineSpaceDefaultLayout;

    @NonNull
    public final LinearLayout lineSpaceMinusLayout;

    @NonNull
    public final RadioButton radioFive;

    @NonNull
    public final RadioButton radioFour;

    @NonNull
    public final RadioButton radioOne;

    @NonNull
    public final RadioButton radioSix;

    @NonNull
    public final RadioButton radioThree;

    @NonNull
    public final RadioButton radioTwo;

    @NonNull
    public final RadioGroup radioGroupReadBg;

    /**
     * A separate field from rootView despite the similar name: bind fills it by searching the tree
     * under rootView for the root_view id.
     */
    @NonNull
    public final LinearLayout contentRoot;

    /**
     * bind casts the found view to this Slider type, so a layout that uses another widget class
     * here fails with ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final Slider lightSlider;

    @NonNull
    public final TextView autoReadText;

    @NonNull
    public final TextView fontSizeText;

    @NonNull
    public final TextView moreSettingText;

    @NonNull
    public final TextView readPageModeText;

    @NonNull
    public final TextView sysFontText;

    /**
     * Arguments are positional and many share a type (fifteen ImageViews, six RadioButtons), so
     * swapping two of the same type still compiles but wires the wrong view to a field; keep this
     * order in step with the call at the end of bind.
     */
    public ReadSettingDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView autoReadIcon,
            @NonNull ImageView fontAddIcon, @NonNull ImageView fontMinusIcon,
            @NonNull ImageView lightAddIcon, @NonNull ImageView lightMinusIcon,
            @NonNull ImageView lineSpaceAddIcon, @NonNull ImageView lineSpaceBlockIcon,
            @NonNull ImageView lineSpaceDefaultIcon, @NonNull ImageView lineSpaceMinusIcon,
            @NonNull ImageView moreSettingIcon, @NonNull ImageView readPageModeIcon,
            @NonNull ImageView settingDirectoryIcon, @NonNull ImageView settingNightIcon,
            @NonNull ImageView settingSettingIcon, @NonNull ImageView sysFontIcon,
            @NonNull LinearLayout autoLayout, @NonNull LinearLayout fontLayout,
            @NonNull LinearLayout fontChargeLayout, @NonNull LinearLayout moreLayout,
            @NonNull LinearLayout pageLayout, @NonNull FrameLayout spaceLayout, @NonNull View lineView,
            @NonNull LinearLayout lineSpaceAddLayout, @NonNull LinearLayout lineSpaceDefaultLayout,
            @NonNull LinearLayout lineSpaceMinusLayout, @NonNull RadioButton radioFive,
            @NonNull RadioButton radioFour, @NonNull RadioButton radioOne, @NonNull RadioButton radioSix,
            @NonNull RadioButton radioThree, @NonNull RadioButton radioTwo,
            @NonNull RadioGroup radioGroupReadBg, @NonNull LinearLayout contentRoot,
            @NonNull Slider lightSlider, @NonNull TextView autoReadText, @NonNull TextView fontSizeText,
            @NonNull TextView moreSettingText, @NonNull TextView readPageModeText,
            @NonNull TextView sysFontText) {
        // Nothing here checks for null, because the @NonNull annotations are not enforced at run
        // time; bind is where each reference is guaranteed present.
        this.rootView = rootView;
        this.autoReadIcon = autoReadIcon;
        this.fontAddIcon = fontAddIcon;
        this.fontMinusIcon = fontMinusIcon;
        this.lightAddIcon = lightAddIcon;
        this.lightMinusIcon = lightMinusIcon;
        this.lineSpaceAddIcon = lineSpaceAddIcon;
        this.lineSpaceBlockIcon = lineSpaceBlockIcon;
        this.lineSpaceDefaultIcon = lineSpaceDefaultIcon;
        this.lineSpaceMinusIcon = lineSpaceMinusIcon;
        this.moreSettingIcon = moreSettingIcon;
        this.readPageModeIcon = readPageModeIcon;
        this.settingDirectoryIcon = settingDirectoryIcon;
        this.settingNightIcon = settingNightIcon;
        this.settingSettingIcon = settingSettingIcon;
        this.sysFontIcon = sysFontIcon;
        this.autoLayout = autoLayout;
        this.fontLayout = fontLayout;
        this.fontChargeLayout = fontChargeLayout;
        this.moreLayout = moreLayout;
        this.pageLayout = pageLayout;
        this.spaceLayout = spaceLayout;
        this.lineView = lineView;
        this.lineSpaceAddLayout = lineSpaceAddLayout;
        this.lineSpaceDefaultLayout = lineSpaceDefaultLayout;
        this.lineSpaceMinusLayout = lineSpaceMinusLayout;
        this.radioFive = radioFive;
        this.radioFour = radioFour;
        this.radioOne = radioOne;
        this.radioSix = radioSix;
        this.radioThree = radioThree;
        this.radioTwo = radioTwo;
        this.radioGroupReadBg = radioGroupReadBg;
        this.contentRoot = contentRoot;
        this.lightSlider = lightSlider;
        this.autoReadText = autoReadText;
        this.fontSizeText = fontSizeText;
        this.moreSettingText = moreSettingText;
        this.readPageModeText = readPageModeText;
        this.sysFontText = sysFontText;
    }

    /**
     * Satisfies ViewBinding with the narrower LinearLayout return type, so callers get the root
     * without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater has no parent to build layout params from, and the root is left
     * detached.
     */
    @NonNull
    public static ReadSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params and false for attach, because attaching here would
        // make inflate return parent instead of the new root, and bind would then search the wrong
        // view.
        View root = inflater.inflate(R.layout.read_setting_detail, parent, false);
        // Attaching is done by hand after inflation; a true flag with a null parent makes addView
        // throw NullPointerException, so callers must pair true with a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child surfaces here as bind's exception, possibly after the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Works on any already-inflated tree, not just one from inflate; rootView must be a
     * LinearLayout, since the final cast otherwise throws ClassCastException after every lookup
     * has passed.
     */
    @NonNull
    public static ReadSettingDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its binding name first, so a failed lookup can report it.
        String missingId;
        // Labeled block: each failed lookup breaks out to the throw below, and the only way to
        // leave without a break is the return at its end. For example, if ivFontAdd is absent,
        // missingId still holds "ivFontAdd" when the break lands, and no later view is searched.
        missingId: {
            missingId = "ivAutoRead";
            // The integer id is passed straight to findViewById, and the cast runs before the null
            // check, so a view of another class under this id throws ClassCastException instead of
            // reaching the missing-id path.
            ImageView ivAutoRead = (ImageView) rootView.findViewById(2131363158);
            if (ivAutoRead == null) {
                break missingId;
            }

            missingId = "ivFontAdd";
            ImageView ivFontAdd = (ImageView) rootView.findViewById(2131363197);
            if (ivFontAdd == null) {
                break missingId;
            }

            missingId = "ivFontMinus";
            ImageView ivFontMinus = (ImageView) rootView.findViewById(2131363198);
            if (ivFontMinus == null) {
                break missingId;
            }

            missingId = "ivLightAdd";
            ImageView ivLightAdd = (ImageView) rootView.findViewById(2131363215);
            if (ivLightAdd == null) {
                break missingId;
            }

            missingId = "ivLightMinus";
            ImageView ivLightMinus = (ImageView) rootView.findViewById(2131363216);
            if (ivLightMinus == null) {
                break missingId;
            }

            missingId = "ivLineSpaceAdd";
            ImageView ivLineSpaceAdd = (ImageView) rootView.findViewById(2131363219);
            if (ivLineSpaceAdd == null) {
                break missingId;
            }

            missingId = "ivLineSpaceBlock";
            ImageView ivLineSpaceBlock = (ImageView) rootView.findViewById(2131363220);
            if (ivLineSpaceBlock == null) {
                break missingId;
            }

            missingId = "ivLineSpaceDefault";
            ImageView ivLineSpaceDefault = (ImageView) rootView.findViewById(2131363221);
            if (ivLineSpaceDefault == null) {
                break missingId;
            }

            missingId = "ivLineSpaceMinus";
            ImageView ivLineSpaceMinus = (ImageView) rootView.findViewById(2131363222);
            if (ivLineSpaceMinus == null) {
                break missingId;
            }

            missingId = "ivMoreSetting";
            ImageView ivMoreSetting = (ImageView) rootView.findViewById(2131363225);
            if (ivMoreSetting == null) {
                break missingId;
            }

            missingId = "ivReadPageMode";
            ImageView ivReadPageMode = (ImageView) rootView.findViewById(2131363230);
            if (ivReadPageMode == null) {
                break missingId;
            }

            missingId = "ivSettingButtomDirectory";
            ImageView ivSettingButtomDirectory = (ImageView) rootView.findViewById(2131363252);
            if (ivSettingButtomDirectory == null) {
                break missingId;
            }

            missingId = "ivSettingButtomNight";
            ImageView ivSettingButtomNight = (ImageView) rootView.findViewById(2131363253);
            if (ivSettingButtomNight == null) {
                break missingId;
            }

            missingId = "ivSettingButtomSetting";
            ImageView ivSettingButtomSetting = (ImageView) rootView.findViewById(2131363254);
            if (ivSettingButtomSetting == null) {
                break missingId;
            }

            missingId = "ivSysFont";
            ImageView ivSysFont = (ImageView) rootView.findViewById(2131363265);
            if (ivSysFont == null) {
                break missingId;
            }

            missingId = "layoutAuto";
            LinearLayout layoutAuto = (LinearLayout) rootView.findViewById(2131363295);
            if (layoutAuto == null) {
                break missingId;
            }

            missingId = "layoutFont";
            LinearLayout layoutFont = (LinearLayout) rootView.findViewById(2131363304);
            if (layoutFont == null) {
                break missingId;
            }

            missingId = "layoutFontCharge";
            LinearLayout layoutFontCharge = (LinearLayout) rootView.findViewById(2131363305);
            if (layoutFontCharge == null) {
                break missingId;
            }

            missingId = "layoutMore";
            LinearLayout layoutMore = (LinearLayout) rootView.findViewById(2131363315);
            if (layoutMore == null) {
                break missingId;
            }

            missingId = "layoutPage";
            LinearLayout layoutPage = (LinearLayout) rootView.findViewById(2131363320);
            if (layoutPage == null) {
                break missingId;
            }

            missingId = "layoutSpace";
            FrameLayout layoutSpace = (FrameLayout) rootView.findViewById(2131363334);
            if (layoutSpace == null) {
                break missingId;
            }

            missingId = "line";
            // Assigned to View with no cast, so any view class under this id is accepted.
            View line = rootView.findViewById(com.torbedor.read.R.id.line);
            if (line == null) {
                break missingId;
            }

            missingId = "llLineSpaceAdd";
            LinearLayout llLineSpaceAdd = (LinearLayout) rootView.findViewById(2131363410);
            if (llLineSpaceAdd == null) {
                break missingId;
            }

            missingId = "llLineSpaceDefault";
            LinearLayout llLineSpaceDefault = (LinearLayout) rootView.findViewById(2131363411);
            if (llLineSpaceDefault == null) {
                break missingId;
            }

            missingId = "llLineSpaceMinus";
            LinearLayout llLineSpaceMinus = (LinearLayout) rootView.findViewById(2131363412);
            if (llLineSpaceMinus == null) {
                break missingId;
            }

            missingId = "radioButtonFive";
            RadioButton radioButtonFive = (RadioButton) rootView.findViewById(2131363970);
            if (radioButtonFive == null) {
                break missingId;
            }

            missingId = "radioButtonFour";
            RadioButton radioButtonFour = (RadioButton) rootView.findViewById(2131363971);
            if (radioButtonFour == null) {
                break missingId;
            }

            missingId = "radioButtonOne";
            RadioButton radioButtonOne = (RadioButton) rootView.findViewById(2131363972);
            if (radioButtonOne == null) {
                break missingId;
            }

            missingId = "radioButtonSix";
            RadioButton radioButtonSix = (RadioButton) rootView.findViewById(2131363973);
            if (radioButtonSix == null) {
                break missingId;
            }

            missingId = "radioButtonThree";
            RadioButton radioButtonThree = (RadioButton) rootView.findViewById(2131363974);
            if (radioButtonThree == null) {
                break missingId;
            }

            missingId = "radioButtonTwo";
            RadioButton radioButtonTwo = (RadioButton) rootView.findViewById(2131363975);
            if (radioButtonTwo == null) {
                break missingId;
            }

            missingId = "radioGroupReadBgSelect";
            RadioGroup radioGroupReadBgSelect = (RadioGroup) rootView.findViewById(2131363977);
            if (radioGroupReadBgSelect == null) {
                break missingId;
            }

            missingId = "rootView";
            // Named rootView2 because the parameter already uses rootView; findViewById searches
            // the whole tree under the parameter, and the result becomes the contentRoot field.
            LinearLayout rootView2 = (LinearLayout) rootView.findViewById(R.id.root_view);
            if (rootView2 == null) {
                break missingId;
            }

            missingId = "slideLight";
            Slider slideLight = (Slider) rootView.findViewById(2131364399);
            if (slideLight == null) {
                break missingId;
            }

            missingId = "tvAutoRead";
            TextView tvAutoRead = (TextView) rootView.findViewById(2131364709);
            if (tvAutoRead == null) {
                break missingId;
            }

            missingId = "tvFontSize";
            TextView tvFontSize = (TextView) rootView.findViewById(2131364823);
            if (tvFontSize == null) {
                break missingId;
            }

            missingId = "tvMoreSetting";
            TextView tvMoreSetting = (TextView) rootView.findViewById(2131364889);
            if (tvMoreSetting == null) {
                break missingId;
            }

            missingId = "tvReadPageMode";
            TextView tvReadPageMode = (TextView) rootView.findViewById(2131364928);
            if (tvReadPageMode == null) {
                break missingId;
            }

            missingId = "tvSysFont";
            TextView tvSysFont = (TextView) rootView.findViewById(2131365035);
            if (tvSysFont == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The names reported on failure, such as
            // ivAutoRead, differ from the field names, such as autoReadIcon, so match an error
            // message against this method, not against the fields.
            return new ReadSettingDetailBinding((LinearLayout) rootView, ivAutoRead, ivFontAdd,
                    ivFontMinus, ivLightAdd, ivLightMinus,
                    ivLineSpaceAdd, ivLineSpaceBlock, ivLineSpaceDefault,
                    ivLineSpaceMinus, ivMoreSetting, ivReadPageMode,
                    ivSettingButtomDirectory, ivSettingButtomNight, ivSettingButtomSetting,
                    ivSysFont, layoutAuto, layoutFont,
                    layoutFontCharge, layoutMore, layoutPage,
                    layoutSpace, line, llLineSpaceAdd,
                    llLineSpaceDefault, llLineSpaceMinus, radioButtonFive,
                    radioButtonFour, radioButtonOne, radioButtonSix,
                    radioButtonThree, radioButtonTwo, radioGroupReadBgSelect,
                    rootView2, slideLight, tvAutoRead,
                    tvFontSize, tvMoreSetting, tvReadPageMode,
                    tvSysFont);
        }
        // Reached only through a break, with missingId holding the name set just before the failed
        // lookup; for example, if only the last lookup fails, the message is "Missing required
        // view with ID: tvSysFont".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
