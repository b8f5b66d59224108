/*
 * Builds the rows for books added to a book list: each RelatedBook item shows title, author, like
 * count and recommender, with the title width capped to the screen width minus the author text and
 * a padding. Tapping the recommendation opens its comment through BookListNavigator, and tapping
 * the book row opens an ISBN or a regular book view; both taps log a BEvent carrying the list id.
 */
package cd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

import navigation.BookListNavigator;

/**
 * <p>
 * Description: 书单补充书籍列表的adapter <br>
 * </p>
 *
 */
public class ReplenishBookAdapter extends BookListBaseAdapter {
	
	/**
	 * Static, so it is converted once when the class loads, using the application context rather
	 * than the adapter's.
	 */
	public static int horizontalPadding = Util.dipToPixel2(APP.getAppContext(), 20);

	private String title;
	private String subtitle;
	/**
	 * 屏幕宽度
	 */
	public int screenWidth;

	public static class ViewHolder {
		/**
		 * 书名
		 */
		private TextView bookTv;
		/**
		 * 推荐语
		 */
		private TextView commentTv;
		/**
		 * 推荐账号
		 */
		private TextView accountTv;
		/**
		 * 作者名
		 */
		private TextView authorTv;
		/**
		 * 书项布局
		 */
		private RelativeLayout bookLayout;
		/**
		 * 点赞
		 */
		private TextView likeTv;
	}

	public ReplenishBookAdapter(Context context, ArrayList<BookItem> items, String listId, String title, String subtitle) {
		super(context, items, listId);
		this.title = title;
		this.subtitle = subtitle;
		// Read once at construction; the title width cap in getView uses this value for every row.
		this.screenWidth = DeviceInfor.DisplayWidth();
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and looks up the six child views only for a new row; recycled rows reuse the
		// holder stored in the view's tag.
		if (convertView == null) {
			holder = new ViewHolder();
			final int resId = R.layout.booklist_detail_replenish_item;
			convertView = inflater.inflate(resId, null);

			holder.bookTv = (TextView) convertView.findViewById(R.id.replenish_book_tv);
			holder.authorTv = (TextView) convertView.findViewById(R.id.replenish_author_tv);
			holder.accountTv = (TextView) convertView.findViewById(R.id.account_tv);
			holder.commentTv = (TextView) convertView.findViewById(R.id.read_comment_tv);
			holder.bookLayout = (RelativeLayout) convertView.findViewById(R.id.replenish_book_ll);
			holder.likeTv = (TextView) convertView.findViewById(R.id.like_number_comment_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Items are cast to RelatedBook, so the list passed in must hold only that subtype.
		final RelatedBook addi = (RelatedBook) items.get(position);
		if (addi == null) {
			return convertView;
		}

		holder.bookTv.setText(addi.bookName);
		holder.likeTv.setText(APP.getString(R.string.booklist_detail_replenish_dolike) + addi.likeNum);
		holder.authorTv.setText("/ " + addi.author);
		// Example: a 1080 px screen, author text measuring 200 px and a 60 px padding leave the
		// title at most 820 px wide.
		final float maxBookTvWidth = screenWidth  - holder.authorTv.getPaint().measureText(holder.authorTv.getText().toString()) - horizontalPadding;
		holder.bookTv.setMaxWidth((int) maxBookTvWidth);
		holder.accountTv.setText(APP.getString(R.string.booklist_detail_from)+addi.nickName);

		// Listeners are set again on every bind so the captured addi matches the row's current
		// item after recycling.
		holder.commentTv.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

            	 HashMap<String, String> link = new HashMap<String, String>();
            	 link.put("bklist", listId);
            	 link.put("bid",addi.bookId);
                 BEvent.event("bkCommentView", link);
            	 
                 BookListNavigator.openComment(APP.getCurrActivity(), listId, addi.commentId, title, subtitle, 65541);

            }

        });
		holder.bookLayout.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
            	String bid = addi.bookId;
            	HashMap<String, String> link = new HashMap<String, String>();
            	link.put("bklist", listId);
            	link.put("ismine", "0");
                // Ids containing "ISBN:" or "isbn:" open the ISBN view and are logged under the
                // ISBN key; any other id opens the plain book view and is logged as bid.
                if (bid.contains("ISBN:") || bid.contains("isbn:")) {
                	 BookListHelper.openIsbnView0(addi.bookId);
                	 link.put("ISBN", bid);
                } else {
					BookListHelper.openBookView0(addi.bookId);
                	link.put("bid",bid);
                }
                BEvent.event("bookView", link);
            }

        });
		
		return convertView;
	}


}
