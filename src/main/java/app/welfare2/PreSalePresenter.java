/*
 * Presenter for a pre-sale book detail: checkPreSale fetches info for the book and voucher, and
 * purchasePreSale places an order built from that fetched info.
 */
package app.welfare2;

import app.api.PreSaleService;
import app.comment.BasePresenter;
import app.welfare.PreSaleDetailFragment;
import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class PreSalePresenter extends BasePresenter {
    private String bookId;
    private String voucher;
    /**
     * Set by PreSaleCallback only on a successful check; purchasePreSale dereferences it, so it
     * must run after a successful checkPreSale.
     */
    PreSaleInfoBean preSaleInfo;
    PreSaleDetailFragment view3;

    public PreSalePresenter(PreSaleDetailFragment view, String bookId, String voucher) {
        super(view);
        this.view3 = view;
        this.bookId = bookId;
        this.voucher = voucher;
    }

    /**
     * The progress is shown here and hidden after a successful response; on error the retry view
     * replaces it.
     */
    public void checkPreSale() {
        view3.showProgress();
        new PreSaleService().getPreSaleInfo(bookId, voucher).enqueue(new PreSaleCallback(this));
    }

    public void purchasePreSale() {
        APP.showProgressDialog(APP.getString(R.string.progressing));
        // Uses book id, name and voucher from the server info, not the constructor's bookId and
        // voucher.
        new PreSaleService().preOrder(String.valueOf(preSaleInfo.getBook_id()), preSaleInfo.getBook_name(),
                preSaleInfo.getVoucher()).enqueue(new PreSaleVoucherCallback(this));
    }
}
