/*
 * Holds direct references to a LinearLayout-rooted layout containing a ConstraintLayout list, a
 * Flow helper and a view stub for a loading error view. inflate builds the tree from
 * R.layout.google_charge_inread_layout and passes it to bind. bind checks the three IDs in order
 * and throws on the first one that is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GoogleChargeInreadLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout chargeList;

    /**
     * Flow is a ConstraintLayout helper that arranges the views it references, so it needs a
     * ConstraintLayout parent in the layout.
     */
    @NonNull
    public final Flow flowGroup;

    /**
     * A ViewStub is replaced in the hierarchy once inflated, so this field keeps pointing at the
     * stub, not at the view it produces.
     */
    @NonNull
    public final ViewStub loadingErrorViewStub;

    public GoogleChargeInreadLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout chargeList, @NonNull Flow flowGroup,
            @NonNull ViewStub loadingErrorViewStub) {
        this.rootView = rootView;
        this.chargeList = chargeList;
        this.flowGroup = flowGroup;
        this.loadingErrorViewStub = loadingErrorViewStub;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoogleChargeInreadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoogleChargeInreadLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the LinearLayout root that bind expects;
        // attaching happens afterwards only when the flag is true, and then a null parent throws.
        View root = inflater.inflate(R.layout.google_charge_inread_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoogleChargeInreadLayoutBinding bind(@NonNull View rootView) {
        // missingId holds the name of the view currently being looked up
        String missingId;
        missingId: {
            missingId = "chargeList";
            ConstraintLayout chargeList = (ConstraintLayout) rootView.findViewById(R.id.charge_list);
            if (chargeList == null) {
                break missingId;
            }

            missingId = "flowGroup";
            Flow flowGroup = (Flow) rootView.findViewById(R.id.flow_group);
            if (flowGroup == null) {
                break missingId;
            }

            missingId = "loadingErrorViewStub";
            // Found only while the stub is still in the tree. Binding a tree whose stub was
            // already inflated ends in the missing-view exception.
            ViewStub loadingErrorViewStub = (ViewStub) rootView.findViewById(R.id.loading_error_view_stub);
            if (loadingErrorViewStub == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout; any other root type throws ClassCastException
            // here.
            return new GoogleChargeInreadLayoutBinding((LinearLayout) rootView, chargeList,
                    flowGroup, loadingErrorViewStub);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
