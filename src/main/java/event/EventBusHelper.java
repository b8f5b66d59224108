package event;

import com.torbedor.read.kt.model.EventRefreshAccountInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's use of the default EventBus: posting events and (un)registering subscribers, the
 * latter only when needed so a second call does no harm.
 */
public class EventBusHelper {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public static void register(Object subscriber) {
        if (!isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Registers a subscriber that isn't registered, and unregisters one that is. */
    public static void toggleRegistration(Object subscriber) {
        if (isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        } else {
            EventBus.getDefault().register(subscriber);
        }
    }

    /** The account's VIP state changed: its info is reloaded. */
    public static void notifyVipChanged() {
        post(new EventRefreshAccountInfo());
    }

    public static void onVipPurchased() {
        notifyVipChanged();
    }

    /** A gift was received: the account's info (balance) is reloaded. */
    public static void notifyGiftReceived() {
        post(new EventRefreshAccountInfo());
    }

    /** A recharge went through: the account's info (balance) is reloaded. */
    public static void notifyRechargeSuccess() {
        post(new EventRefreshAccountInfo());
    }

    /** The account's balance changed: its info is reloaded. */
    public static void postBalanceChanged() {
        post(new EventRefreshAccountInfo());
    }
}
