/*
 * Builds one comment list row entirely in code, with no XML layout except for the rating bar. A
 * horizontal root holds a 30dp avatar and a vertical content column. The column holds three rows:
 * the name and rating, the comment text, and a bottom row with the time, a hidden delete button, a
 * stretching spacer, the agree view with its count, and the reply icon with its text. The widgets
 * a caller fills in get resource ids, so rows are populated later by looking them up with
 * findViewById.
 */
package commentview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class CommentViewCreator implements ViewCreator {
    /**
     * 创建评论单元item view
     */
    @Override
    public View createView(Context context) {
        System.currentTimeMillis();
        // 最外层 根容器
        BottomLineLinearLayout rootLayout = new BottomLineLinearLayout(context);
        // Callers find the root itself by this id.
        rootLayout.setId(R.id.comment_root_layout);
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);

        // The horizontal padding is 15dp on both sides, with 14dp on top and 5dp at the bottom.
        int padding10 = Util.dipToPixel2(context, 15);
        rootLayout.setPadding(padding10, Util.dipToPixel2(context, 14), padding10, Util.dipToPixel2(context, 5));

        // 添加分割线
        rootLayout.setLineEnable(false);
        // The divider starts disabled but is fully configured, so enabling it later needs no more
        // setup. Its 54dp left inset roughly skips the avatar: 15dp padding plus 30dp icon plus
        // 8dp margin is 53dp.
        rootLayout.setLineHeight(1);
        rootLayout.setLinePaddingLeft(Util.dipToPixel2(context, 54));
        rootLayout.setLinePaddingRight(Util.dipToPixel2(context, 15));
        rootLayout.setLineColor(APP.getResColor(R.color.divider_1a0));

        // 用户图标
        int iconSize = Util.dipToPixel2(context, 30);
        // The avatar is a fixed 30dp square, moved down 3dp from the top of the row.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(iconSize, iconSize);
        params1.topMargin = Util.dipToPixel2(context, 3);
        VipAvatarCircleImageView iconImage = new VipAvatarCircleImageView(context);
        iconImage.setId(R.id.comment_icon);
        iconImage.setLayoutParams(params1);
        iconImage.setImageResource(R.drawable.comment_item_user_icon);
        rootLayout.addView(iconImage);

        // 内容区域
        LinearLayout contentLayout = new LinearLayout(context);
        // FILL_PARENT lets the content column take all the width left after the avatar and its 8dp
        // gap.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.leftMargin = Util.dipToPixel2(context, 8);
        contentLayout.setLayoutParams(params2);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(contentLayout);

        // 内容区域里面的第一行view
        LinearLayout infolayout = new LinearLayout(context);
        LinearLayout.LayoutParams params31 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        infolayout.setLayoutParams(params31);
        // Vertical centering lines the rating bar up with the middle of the 12sp user name.
        infolayout.setGravity(Gravity.CENTER_VERTICAL);
        infolayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.addView(infolayout);

        // 用户名称
        TextView userNameView = new TextView(context);
        userNameView.setId(R.id.comment_user_name);
        LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        userNameView.setLayoutParams(params11);
        userNameView.setTextColor(Color.parseColor("#999999"));
        userNameView.setTextSize(12);
        infolayout.addView(userNameView);

        // rating bar
        RatingBar ratingBar = (RatingBar) View.inflate(context, R.layout.comment_rating_layout, null);
        // The rating bar is inflated with a null parent, so its layout params must be set here
        // before it is added.
        LinearLayout.LayoutParams params12 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params12.leftMargin = Util.dipToPixel2(context, 5);
        ratingBar.setLayoutParams(params12);
        infolayout.addView(ratingBar);

        // 内容区域里面的第二行view
        TextView commentView = new TextView(context);
        commentView.setId(R.id.comment_text);
        LinearLayout.LayoutParams params32 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params32.topMargin = Util.dipToPixel2(context, 5);
        commentView.setLayoutParams(params32);
        commentView.setGravity(Gravity.CENTER_VERTICAL);
        float mLineSpacingMultiplier = commentView.getLineSpacingMultiplier();
        // The text keeps its current spacing multiplier and adds 5dp of extra space between lines.
        commentView.setLineSpacing(Util.dipToPixel2(context, 5), mLineSpacingMultiplier);
        commentView.setTextColor(Color.parseColor("#333333"));
        commentView.setTextSize(14);
        contentLayout.addView(commentView);

        // 内容区域里面的第三行
        LinearLayout bottomlayout = new LinearLayout(context);
        LinearLayout.LayoutParams params33 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomlayout.setLayoutParams(params33);
        bottomlayout.setGravity(Gravity.CENTER_VERTICAL);
        bottomlayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.addView(bottomlayout);

        // 内容区域里面第三行第一个
        TextView timeView = new TextView(context);
        // The comment_status id holds the time text shown at the start of the bottom row.
        timeView.setId(R.id.comment_status);
        LinearLayout.LayoutParams params13 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        timeView.setLayoutParams(params13);
        timeView.setTextColor(Color.parseColor("#cccccc"));
        timeView.setTextSize(12);
        bottomlayout.addView(timeView);

        // 内容区域里面第三行第二个
        TextView deleteView = new TextView(context);
        deleteView.setId(R.id.comment_delete);
        LinearLayout.LayoutParams params14 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params14.rightMargin = Util.dipToPixel2(context, 15);
        int p1 = Util.dipToPixel2(context, 5);
        deleteView.setPadding(p1, p1, p1, p1);
        // The delete text gets 5dp padding on every side and a background drawable, which makes it
        // a larger tap target than the bare text.
        deleteView.setTextColor(Color.parseColor("#507DAF"));
        deleteView.setTextSize(12);
        deleteView.setText(R.string.local_item_delete);
        deleteView.setBackgroundResource(R.drawable.category_item_bg);
        // GONE removes the delete button from the layout until a caller makes it visible, so the
        // time sits directly next to the spacer.
        deleteView.setVisibility(View.GONE);
        bottomlayout.addView(deleteView);

        // space
        View space = new View(context);
        // With weight 1 the spacer takes all the leftover width in the bottom row, pushing the
        // agree and reply areas to the right edge.
        LinearLayout.LayoutParams params35 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        params35.weight = 1;
        space.setLayoutParams(params35);
        bottomlayout.addView(space);

        // 第三行第三个区域 点赞相关区域
        LinearLayout zanRootLayout = new LinearLayout(context);
        // The agree area has a fixed 30dp height, matching the height of the agree and reply
        // icons.
        LinearLayout.LayoutParams params38 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                Util.dipToPixel2(context, 30));
        zanRootLayout.setLayoutParams(params38);
        zanRootLayout.setGravity(Gravity.CENTER_VERTICAL);
        zanRootLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomlayout.addView(zanRootLayout);
        // 点赞view
        AgreeView agreeView = new AgreeView(context);
        // The agree view is a fixed 22dp by 30dp box, the same size as the reply icon.
        agreeView.setId(R.id.comment_agreeview);
        LinearLayout.LayoutParams params15 = new LinearLayout.LayoutParams(Util.dipToPixel2(context, 22),
                Util.dipToPixel2(context, 30));
        agreeView.setLayoutParams(params15);
        zanRootLayout.addView(agreeView);
        TextView zanTv = new TextView(context);
        zanTv.setId(R.id.comment_zan);
        LinearLayout.LayoutParams params18 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        zanTv.setLayoutParams(params18);
        zanTv.setTextColor(Color.parseColor("#bbbbbb"));
        zanTv.setTextSize(12);
        zanRootLayout.addView(zanTv);

        // 第三行第四个区域 回复相关区域
        LinearLayout replyLayout = new LinearLayout(context);
        // The id is on the reply container rather than the icon, so the icon and its text act as
        // one target.
        replyLayout.setId(R.id.comment_reply);
        LinearLayout.LayoutParams params39 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params39.leftMargin = Util.dipToPixel2(context, 10);
        replyLayout.setLayoutParams(params39);
        int temp = Util.dipToPixel2(context, 10);
        // The 10dp left padding adds to the 10dp left margin, giving a 20dp gap after the agree
        // count.
        replyLayout.setPadding(temp, 0, 0, 0);
        replyLayout.setGravity(Gravity.CENTER_VERTICAL);
        replyLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomlayout.addView(replyLayout);
        // 回复icon
        ImageView replyIcon = new ImageView(context);
        LinearLayout.LayoutParams params16 = new LinearLayout.LayoutParams(Util.dipToPixel2(context, 22),
                Util.dipToPixel2(context, 30));
        // CENTER_INSIDE scales the icon down only if it is larger than the 22dp by 30dp box, and
        // never up.
        replyIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        replyIcon.setLayoutParams(params16);
        replyIcon.setImageResource(R.drawable.book_comment_reply);
        replyLayout.addView(replyIcon);
        // 回复 文字
        TextView replyTv = new TextView(context);
        replyTv.setId(R.id.comment_reply_text);
        LinearLayout.LayoutParams params17 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        replyTv.setLayoutParams(params17);
        replyTv.setTextColor(Color.parseColor("#bbbbbb"));
        replyTv.setTextSize(12);
        replyLayout.addView(replyTv);

        // Only the root is returned; callers reach the children through the ids set above.
        return rootLayout;
    }
}
