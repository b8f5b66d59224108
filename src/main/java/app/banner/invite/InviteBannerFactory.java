/*
 * Maps a numeric banner type plus the entry's cash flag to one of six banner classes, reached
 * through the singleton INSTANCE. Types 0, 1 and 2 choose the plain invite, invitee-recharge and
 * invitee-order families, and any other value yields null, so callers must handle a missing
 * banner. The banner is only constructed here; the banner classes shown need inflate() before
 * setData() can update their views.
 */
package app.banner.invite;

import android.content.Context;
import android.view.ViewGroup;

import com.torbedor.read.kt.model.InvitationEntry;

import util.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InviteBannerFactory {
    @NotNull
    public static final InviteBannerFactory INSTANCE = new InviteBannerFactory();

    // Picks the banner for the given type; cash-typed entries get the cash variant.
    @Nullable
    public final Banner<InvitationEntry> create(@NotNull Context context, @NotNull ViewGroup parent, int type, @NotNull InvitationEntry invitationEntry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(invitationEntry, "invitationEntry");
        switch (type) {
            case 0:
                return (Banner) (invitationEntry.isCashType() ? new CashInviteBanner(context, parent) : new InviteBanner(context, parent));
            case 1:
                return (Banner) (invitationEntry.isCashType() ? new InviteeRechargeCashBanner(context, parent) : new InviteeRechargeBanner(context, parent));
            case 2:
                return (Banner) (invitationEntry.isCashType() ? new InviteeOrderCashBanner(context, parent) : new InviteeOrderBanner(context, parent));
            default:
                return null;
        }
    }
}
