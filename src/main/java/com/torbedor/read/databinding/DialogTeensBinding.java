/*
 * Holds direct references to the views of the dialog_teens layout so callers can use them without
 * repeated lookups. An instance comes either from an inflate overload, which builds the tree and
 * hands it to bind, or from bind applied to a tree inflated elsewhere. bind finds each required
 * child by id in a fixed order and throws at the first one absent, so every binding it returns has
 * all fields set. The root field is the view given to bind itself, and getRoot returns it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.torbedor.read.R;

public final class DialogTeensBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    /**
     * Found by id like the others; findViewById also matches the view it is called on, so this is
     * the same object as root when the root carries the fl_root id.
     */
    @NonNull
    public final FrameLayout flRoot;
    @NonNull
    public final MaterialButton okButton;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final MaterialRadioButton under18RadioButton;
    @NonNull
    public final MaterialRadioButton over18RadioButton;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;

    public DialogTeensBinding(@NonNull FrameLayout root, @NonNull FrameLayout flRoot, @NonNull MaterialButton okButton, @NonNull RadioGroup radioGroup, @NonNull MaterialRadioButton under18RadioButton, @NonNull MaterialRadioButton over18RadioButton, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
        this.root = root;
        this.flRoot = flRoot;
        this.okButton = okButton;
        this.radioGroup = radioGroup;
        this.under18RadioButton = under18RadioButton;
        this.over18RadioButton = over18RadioButton;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogTeensBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container from which to build layout parameters
        // for the root view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTeensBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater build suitable layout parameters; attaching is done on
        // the next line, so a true attachToParent with a null parent throws NullPointerException
        // there.
        View root = inflater.inflate(R.layout.dialog_teens, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTeensBinding bind(@NonNull View rootView) {
        // Each lookup records the name of its view, reported if that view is missing.
        int id;
        String missingId;
        missingId: {
            id = R.id.fl_root;
            missingId = "flRoot";
            FrameLayout flRoot = rootView.findViewById(id);
            if (flRoot == null) {
                break missingId;
            }

            id = R.id.mbtn_ok;
            missingId = "mbtnOk";
            // Lookups stop at the first miss: if mbtn_ok and textView5 were both absent, the
            // message would name only mbtnOk. The reported name follows the layout id, not the
            // field name okButton.
            MaterialButton okButton = rootView.findViewById(id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.radio_group;
            missingId = "radioGroup";
            RadioGroup radioGroup = rootView.findViewById(id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.rb_under_18;
            missingId = "rbUnder18";
            MaterialRadioButton under18RadioButton = rootView.findViewById(id);
            if (under18RadioButton == null) {
                break missingId;
            }

            id = R.id.rv_over_18;
            missingId = "rvOver18";
            MaterialRadioButton over18RadioButton = rootView.findViewById(id);
            if (over18RadioButton == null) {
                break missingId;
            }

            id = R.id.textView4;
            missingId = "textView4";
            TextView textView4 = rootView.findViewById(id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView5;
            missingId = "textView5";
            TextView textView5 = rootView.findViewById(id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            missingId = "textView6";
            TextView textView6 = rootView.findViewById(id);
            if (textView6 == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast throws ClassCastException if
            // the given view is not a FrameLayout.
            return new DialogTeensBinding((FrameLayout) rootView, flRoot, okButton, radioGroup,
                    under18RadioButton, over18RadioButton, textView4, textView5, textView6);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
