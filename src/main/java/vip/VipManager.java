package vip;

import com.torbedor.read.kt.model.VipSubscribeInfo;

import org.jetbrains.annotations.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

import app.reader.session.EventTracker;
import event.EventBusHelper;

/**
 * Keeps the user's last known VIP subscription info and tells the screens that show it when it
 * changes.
 */
public final class VipManager {

    public static final VipManager INSTANCE = new VipManager();
    public static final VipManager instance = INSTANCE;

    /** Told of every change of the VIP info. */
    public interface Listener {
        void onInfoChanged(@Nullable VipSubscribeInfo info);
    }

    /** Told of every change of the VIP info, for the store's VIP entry. */
    public interface VipInfoListener {
        void onVipInfoChanged(@Nullable VipSubscribeInfo info);
    }

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<VipInfoListener> vipInfoListeners = new CopyOnWriteArrayList<>();
    private volatile VipSubscribeInfo cachedInfo;

    private VipManager() {
    }

    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void addVipInfoListener(VipInfoListener listener) {
        vipInfoListeners.addIfAbsent(listener);
    }

    public void removeVipInfoListener(VipInfoListener listener) {
        vipInfoListeners.remove(listener);
    }

    @Nullable
    public VipSubscribeInfo getCachedVipInfo() {
        return cachedInfo;
    }

    public void setInfo(@Nullable VipSubscribeInfo info) {
        cachedInfo = info;
        for (Listener listener : listeners) {
            listener.onInfoChanged(info);
        }
        for (VipInfoListener listener : vipInfoListeners) {
            listener.onVipInfoChanged(info);
        }
    }

    /** Forgets the info (another user signed in). */
    public void clear() {
        setInfo(null);
    }

    /** The VIP state changed on the server (a purchase): the account info is loaded again. */
    public static void refresh() {
        EventBusHelper.notifyVipChanged();
    }

    /** Tracks a tap on a VIP entry, with where it sits and the price text it showed. */
    public void reportVipEntryClick(int position, String text) {
        EventTracker.track("vip_entry_click", "position", position, "text", text);
    }

    /** Tracks a VIP entry being shown, with where it sits and the price text it shows. */
    public void reportVipEntryShow(int position, String text) {
        EventTracker.track("vip_entry_show", "position", position, "text", text);
    }
}
