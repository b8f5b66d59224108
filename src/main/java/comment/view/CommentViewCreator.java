/*
 * Builds one comment list row in code instead of from XML. A horizontal root holds the avatar and
 * a vertical content column. The column stacks a name-and-rating row, the comment text, and an
 * action bar with status text, a hidden delete button, a spacer, an agree icon with its count, and
 * a reply icon with its text. Callers fill the row by looking children up through the ids set
 * here, so each id must stay unique within the row.
 */
package comment.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class CommentViewCreator implements ViewCreator {

	@Override
	public View  createView(Context rootViewContext) {
		long t=System.currentTimeMillis();
		Context context = rootViewContext;
		BottomLineLinearLayout layout = new BottomLineLinearLayout(
				context);
		// The root carries an id so the whole row can be found or recycled as one unit.
		layout.setId(R.id.comment_root_layout);
		layout.setOrientation(BottomLineLinearLayout.HORIZONTAL);
		int padding=Util.dipToPixel2(context, 16);
		layout.setPadding(padding, Util.dipToPixel2(context, 14), padding, Util.dipToPixel2(context, 5));
		// The bottom line starts disabled but is fully configured, so callers only need to enable
		// it. Its 54 dp left inset equals 16 padding plus the 30 avatar plus the 8 content margin,
		// so the line starts under the text column.
		layout.setLineEnable(false);
		layout.setLineHeight(1);
		layout.setLinePaddingLeft(Util.dipToPixel2(context, 54));
		layout.setLineColor(Color.parseColor("#eeeeee"));
		// The avatar is a 30 dp square, shifted down 3 dp to line up with the first text line.
		int width = Util.dipToPixel2(context, 30);
		LayoutParams lp = new LayoutParams(width,
				width);
		lp.topMargin = Util.dipToPixel2(context, 3);
		VipAvatarCircleImageView iv = new VipAvatarCircleImageView(context);
		iv.setId(R.id.comment_icon);
		iv.setLayoutParams(lp);
		// Default avatar drawable; callers replace it through the comment_icon id.
		iv.setImageResource(R.drawable.comment_item_user_icon);

		layout.addView(iv);

		LinearLayout contentLayout = new LinearLayout(context);
		// MATCH_PARENT in a horizontal parent makes the column take whatever width the avatar
		// leaves.
		lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.leftMargin = Util.dipToPixel2(context, 8);
		contentLayout.setLayoutParams(lp);
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		layout.addView(contentLayout);

		LinearLayout rateNameLayout = new LinearLayout(context);
		rateNameLayout.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		rateNameLayout.setGravity(Gravity.CENTER_VERTICAL);
		rateNameLayout.setOrientation(LinearLayout.HORIZONTAL);

		contentLayout.addView(rateNameLayout);

		// Name
		TextView tv = new TextView(context);
		tv.setId(R.id.comment_user_name);
		tv.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tv.setTextColor(Color.parseColor("#666666"));
		tv.setTextSize(12);
		rateNameLayout.addView(tv);

		// Rate
		RatingBar bar = (RatingBar) View.inflate(context,
				R.layout.comment_rating_layout, null);
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.leftMargin = Util.dipToPixel2(context, 5);
		bar.setLayoutParams(lp);
		rateNameLayout.addView(bar);

		tv = new TextView(context);
		tv.setId(R.id.comment_text);
		lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = Util.dipToPixel2(context, 5);
		tv.setLayoutParams(lp);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		// getLineSpacingMultiplier only exists from JELLY_BEAN. Older devices fall back to 1, so
		// the only change there is the 5 dp extra line spacing.
		float f = 1;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			f = tv.getLineSpacingMultiplier();
		}
		tv.setLineSpacing(Util.dipToPixel2(context, 5), f);
		tv.setTextColor(Color.parseColor("#999999"));
		tv.setTextSize(14);
		contentLayout.addView(tv);

		// Action bar under the text: status, delete, spacer, agree and reply, laid out left to
		// right.
		LinearLayout ll = new LinearLayout(context);
		ll.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ll.setGravity(Gravity.CENTER_VERTICAL);
		ll.setOrientation(LinearLayout.HORIZONTAL);

		contentLayout.addView(ll);

		tv = new TextView(context);
		tv.setId(R.id.comment_status);
		tv.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tv.setTextColor(Color.parseColor("#cccccc"));
		tv.setTextSize(12);

		ll.addView(tv);

		tv = new TextView(context);
		tv.setId(R.id.comment_delete);
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.rightMargin = Util.dipToPixel2(context, 15);
		int p = Util.dipToPixel2(context,5);
		tv.setPadding(p, p,p, p);
		tv.setTextColor(Color.parseColor("#507DAF"));
		tv.setTextSize(12);
		tv.setText(R.string.local_item_delete);
		tv.setBackgroundResource(R.drawable.category_item_bg);
		// GONE means the delete button takes no space until a caller makes it visible, for example
		// on the user's own comments.
		tv.setVisibility(View.GONE);
		ll.addView(tv);

		View v = new View(context);
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// With weight 1, this empty view absorbs all leftover width, pushing the agree and reply
		// groups to the right edge.
		lp.weight = 1;
		v.setLayoutParams(lp);
		ll.addView(v);

		LinearLayout ll_zan = new LinearLayout(context);
		ll_zan.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				Util.dipToPixel2(context, 30)));
		ll_zan.setGravity(Gravity.CENTER_VERTICAL);
		ll_zan.setOrientation(LinearLayout.HORIZONTAL);

		ll.addView(ll_zan);

		AgreeView agree = new AgreeView(context);
		agree.setId(R.id.comment_agreeview);
		lp = new LayoutParams(Util.dipToPixel2(context, 22),
				Util.dipToPixel2(context, 30));
		agree.setLayoutParams(lp);
		ll_zan.addView(agree);

		tv = new TextView(context);
		tv.setId(R.id.comment_zan);
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(lp);
		tv.setTextColor(Color.parseColor("#bbbbbb"));
		tv.setTextSize(12);
		ll_zan.addView(tv);

		LinearLayout ll_reply = new LinearLayout(context);
		// The id sits on the container, not on the icon, so the icon and its text can be found and
		// handled together.
		ll_reply.setId(R.id.comment_reply);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.leftMargin = Util.dipToPixel2(context, 10);
		ll_reply.setLayoutParams(lp);

		ll_reply.setPadding(Util.dipToPixel2(context, 10), 0, 0, 0);
		ll_reply.setGravity(Gravity.CENTER_VERTICAL);
		ll_reply.setOrientation(LinearLayout.HORIZONTAL);

		ll.addView(ll_reply);

		ImageView img = new ImageView(context);
		lp = new LayoutParams(Util.dipToPixel2(context, 22),
				Util.dipToPixel2(context, 30));
		img.setLayoutParams(lp);
		img.setScaleType(ScaleType.CENTER_INSIDE);
		img.setImageResource(R.drawable.book_comment_reply);

		ll_reply.addView(img);

		tv = new TextView(context);
		tv.setId(R.id.comment_reply_text);
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(lp);
		tv.setTextColor(Color.parseColor("#bbbbbb"));
		tv.setTextSize(12);
		ll_reply.addView(tv);
		// Only the root is returned; attaching it to a parent is left to the caller.
		return layout;
	}

}
