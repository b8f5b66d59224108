/*
 * Receives order batches with a more-available flag, plus an enabled toggle.
 */
package callback;

import java.util.List;

import model.OrderItem;

public interface OrderListCallback {

    void setEnabled(boolean enabled);

    void onOrdersLoaded(List<OrderItem> items, boolean hasMore);
}
