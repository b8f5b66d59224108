/*
 * Gives the diagnose_activity screen typed, non-null references to its views so callers avoid
 * their own lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds 29 child views by resource id, throws NullPointerException at the first one that is
 * absent, and hands them with the cast root to the constructor. The constructor stores what it
 * receives without checks, so the non-null promise on the fields holds only because bind checked
 * them first. The binding keeps no state beyond these final references, and getRoot returns the
 * same LinearLayout that bind was given.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.networkDiagnose.DiagnoseScrollView;
import com.torbedor.iReader.networkDiagnose.ShaderRotateView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * ViewBinding for the diagnose_activity.xml layout.
 */
public final class DiagnoseActivityBinding implements ViewBinding {

    /**
     * Not looked up by id: bind casts the view it receives to LinearLayout and stores it here, so
     * this is the object getRoot returns.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * Bound from diagnose_radar; the field name differs from the id, which matters when reading
     * the NullPointerException message that bind throws.
     */
    @NonNull
    public final ShaderRotateView              radar;
    @NonNull
    public final DiagnoseScrollView            networkScroll;
    @NonNull
    public final TextView                      cdn;
    @NonNull
    public final TextView                      cdnResult;
    @NonNull
    public final TextView                      customer;
    @NonNull
    public final TextView                      dns;
    @NonNull
    public final TextView                      dnsResult;
    @NonNull
    public final TextView                      info;
    @NonNull
    public final TextView                      link;
    @NonNull
    public final TextView                      linkResult;
    @NonNull
    public final TextView                      netType;
    @NonNull
    public final TextView                      phone;
    @NonNull
    public final TextView                      phoneBrand;
    @NonNull
    public final TextView                      phoneOs;
    @NonNull
    public final TextView                      result;
    @NonNull
    public final TextView                      screenshot;
    @NonNull
    public final TextView                      username;
    /**
     * Holds the ViewStub itself, not the view it produces; once the stub is inflated it is
     * replaced in the hierarchy, this reference then points at a detached stub, and inflating it a
     * second time throws IllegalStateException.
     */
    @NonNull
    public final ViewStub                      netErrorStub;
    /**
     * The three checking views and the two error views come from ids with the dignose_ prefix, so
     * a search of the layout for diagnose_ does not find them.
     */
    @NonNull
    public final TextView                      checking1;
    @NonNull
    public final TextView                      checking2;
    @NonNull
    public final TextView                      checking3;
    @NonNull
    public final TextView                      checkingCdnError;
    @NonNull
    public final TextView                      checkingLinkError;
    /**
     * Dividers are typed as plain View, so bind accepts any view class carrying the ids divider_1
     * to divider_5.
     */
    @NonNull
    public final View                          divider1;
    @NonNull
    public final View                          divider2;
    @NonNull
    public final View                          divider3;
    @NonNull
    public final View                          divider4;
    @NonNull
    public final View                          divider5;
    /**
     * Bound from topbar_title rather than a diagnose_ id; the error message bind throws for it
     * says topbarTitle.
     */
    @NonNull
    public final ZYTitleBar                    titleBar;

    /**
     * Stores each argument as given, with no null or type checks; create instances through bind so
     * every field is really non-null. Many parameters share the TextView type, so two swapped
     * arguments still compile and silently bind the wrong views.
     */
    public DiagnoseActivityBinding(@NonNull LinearLayout root,
                                    @NonNull ShaderRotateView radar,
                                    @NonNull DiagnoseScrollView networkScroll,
                                    @NonNull TextView cdn, @NonNull TextView cdnResult,
                                    @NonNull TextView customer, @NonNull TextView dns,
                                    @NonNull TextView dnsResult, @NonNull TextView info,
                                    @NonNull TextView link, @NonNull TextView linkResult,
                                    @NonNull TextView netType, @NonNull TextView phone,
                                    @NonNull TextView phoneBrand, @NonNull TextView phoneOs,
                                    @NonNull TextView result, @NonNull TextView screenshot,
                                    @NonNull TextView username, @NonNull ViewStub netErrorStub,
                                    @NonNull TextView checking1, @NonNull TextView checking2,
                                    @NonNull TextView checking3,
                                    @NonNull TextView checkingCdnError,
                                    @NonNull TextView checkingLinkError,
                                    @NonNull View divider1, @NonNull View divider2,
                                    @NonNull View divider3, @NonNull View divider4,
                                    @NonNull View divider5,
                                    @NonNull ZYTitleBar titleBar) {
        this.root = root;
        this.radar = radar;
        this.networkScroll = networkScroll;
        this.cdn = cdn;
        this.cdnResult = cdnResult;
        this.customer = customer;
        this.dns = dns;
        this.dnsResult = dnsResult;
        this.info = info;
        this.link = link;
        this.linkResult = linkResult;
        this.netType = netType;
        this.phone = phone;
        this.phoneBrand = phoneBrand;
        this.phoneOs = phoneOs;
        this.result = result;
        this.screenshot = screenshot;
        this.username = username;
        this.netErrorStub = netErrorStub;
        this.checking1 = checking1;
        this.checking2 = checking2;
        this.checking3 = checking3;
        this.checkingCdnError = checkingCdnError;
        this.checkingLinkError = checkingLinkError;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.titleBar = titleBar;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers get the root's concrete
     * type without casting.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root element's layout_ attributes have nothing to build
     * LayoutParams against, and the returned view is left detached for the caller to attach.
     */
    @NonNull
    public static DiagnoseActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent with attachToParent false gives the root LayoutParams generated for that
     * parent without adding it; true also adds it as the parent's last child.
     */
    @NonNull
    public static DiagnoseActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is passed as false and attaching is done by hand below, because
        // LayoutInflater.inflate with true returns the parent rather than the layout root, and
        // bind must receive the layout root to cast it.
        View root = inflater.inflate(R.layout.diagnose_activity, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null; a null parent throws
            // NullPointerException here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds these ids, not only one made by inflate. Lookups run in
     * field order and stop at the first absent id, so a layout lacking both diagnose_tv_cdn and
     * divider_5 reports only diagnoseTvCdn.
     */
    @NonNull
    public static DiagnoseActivityBinding bind(@NonNull View rootView) {
        // Set just before each throw to the camel-cased resource id name, which can differ from
        // the field name: the radar field reports diagnoseRadar and titleBar reports topbarTitle.
        String missingId;

        // findViewById checks rootView and then its descendants depth-first and returns the first
        // match, so a duplicated id binds whichever copy comes first. A match of the wrong class
        // fails with ClassCastException at this assignment rather than reaching the null check.
        ShaderRotateView radar = rootView.findViewById(R.id.diagnose_radar);
        if (radar == null) { missingId = "diagnoseRadar"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        // Typed as DiagnoseScrollView, so the view with diagnose_sv_network must be that class or
        // a subclass of it.
        DiagnoseScrollView networkScroll = rootView.findViewById(R.id.diagnose_sv_network);
        if (networkScroll == null) { missingId = "diagnoseSvNetwork"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView cdn = rootView.findViewById(R.id.diagnose_tv_cdn);
        if (cdn == null) { missingId = "diagnoseTvCdn"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView cdnResult = rootView.findViewById(R.id.diagnose_tv_cdn_result);
        if (cdnResult == null) { missingId = "diagnoseTvCdnResult"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView customer = rootView.findViewById(R.id.diagnose_tv_customer);
        if (customer == null) { missingId = "diagnoseTvCustomer"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView dns = rootView.findViewById(R.id.diagnose_tv_dns);
        if (dns == null) { missingId = "diagnoseTvDns"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView dnsResult = rootView.findViewById(R.id.diagnose_tv_dns_result);
        if (dnsResult == null) { missingId = "diagnoseTvDnsResult"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView info = rootView.findViewById(R.id.diagnose_tv_info);
        if (info == null) { missingId = "diagnoseTvInfo"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView link = rootView.findViewById(R.id.diagnose_tv_link);
        if (link == null) { missingId = "diagnoseTvLink"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView linkResult = rootView.findViewById(R.id.diagnose_tv_link_result);
        if (linkResult == null) { missingId = "diagnoseTvLinkResult"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView netType = rootView.findViewById(R.id.diagnose_tv_net_type);
        if (netType == null) { missingId = "diagnoseTvNetType"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView phone = rootView.findViewById(R.id.diagnose_tv_phone);
        if (phone == null) { missingId = "diagnoseTvPhone"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView phoneBrand = rootView.findViewById(R.id.diagnose_tv_phone_brand);
        if (phoneBrand == null) { missingId = "diagnoseTvPhoneBrand"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView phoneOs = rootView.findViewById(R.id.diagnose_tv_phone_os);
        if (phoneOs == null) { missingId = "diagnoseTvPhoneOs"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView result = rootView.findViewById(R.id.diagnose_tv_result);
        if (result == null) { missingId = "diagnoseTvResult"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView screenshot = rootView.findViewById(R.id.diagnose_tv_screenshot);
        if (screenshot == null) { missingId = "diagnoseTvScreenshot"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView username = rootView.findViewById(R.id.diagnose_tv_username);
        if (username == null) { missingId = "diagnoseTvUsername"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        // ViewStub replaces itself when inflated, so calling bind again on the same root after
        // that fails here and reports diagnoseViewstubNetError.
        ViewStub netErrorStub = rootView.findViewById(R.id.diagnose_viewstub_net_error);
        if (netErrorStub == null) { missingId = "diagnoseViewstubNetError"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        // The reported names keep the dignose spelling of the ids, for example dignoseTvChecking1.
        TextView checking1 = rootView.findViewById(R.id.dignose_tv_checking_1);
        if (checking1 == null) { missingId = "dignoseTvChecking1"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView checking2 = rootView.findViewById(R.id.dignose_tv_checking_2);
        if (checking2 == null) { missingId = "dignoseTvChecking2"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView checking3 = rootView.findViewById(R.id.dignose_tv_checking_3);
        if (checking3 == null) { missingId = "dignoseTvChecking3"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView checkingCdnError = rootView.findViewById(R.id.dignose_tv_checking_cdn_error);
        if (checkingCdnError == null) { missingId = "dignoseTvCheckingCdnError"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        TextView checkingLinkError = rootView.findViewById(R.id.dignose_tv_checking_link_error);
        if (checkingLinkError == null) { missingId = "dignoseTvCheckingLinkError"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        // Presence is all that is checked for the dividers; no type narrower than View is
        // required.
        View divider1 = rootView.findViewById(R.id.divider_1);
        if (divider1 == null) { missingId = "divider1"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        View divider2 = rootView.findViewById(R.id.divider_2);
        if (divider2 == null) { missingId = "divider2"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        View divider3 = rootView.findViewById(R.id.divider_3);
        if (divider3 == null) { missingId = "divider3"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        View divider4 = rootView.findViewById(R.id.divider_4);
        if (divider4 == null) { missingId = "divider4"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        View divider5 = rootView.findViewById(R.id.divider_5);
        if (divider5 == null) { missingId = "divider5"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        ZYTitleBar titleBar = rootView.findViewById(R.id.topbar_title);
        if (titleBar == null) { missingId = "topbarTitle"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }

        // The cast assumes the layout's root element is a LinearLayout; any other root passes all
        // 29 lookups and then throws ClassCastException here. Argument order must follow the
        // constructor's parameter list, which matches the field order.
        return new DiagnoseActivityBinding((LinearLayout) rootView, radar, networkScroll,
                cdn, cdnResult, customer, dns, dnsResult, info, link, linkResult,
                netType, phone, phoneBrand, phoneOs, result, screenshot, username,
                netErrorStub, checking1, checking2, checking3, checkingCdnError,
                checkingLinkError, divider1, divider2, divider3, divider4, divider5, titleBar);
    }
}
