/*
 * A list popup menu built from string resource ids. Each id becomes a MenuItem with its resolved
 * title, and a BaseAdapter binds the items to a ListView inflated from a layout. The style fields
 * use -1 to mean "keep the layout's value" and are read in getView, so they apply to rows bound
 * after they are set. show turns dp offsets into pixels relative to the parent's visible rect,
 * disables gestures on an ActivityBase, shows the window on the root view and fades it in over 200
 * ms. dismiss fades it out, then dismisses through the application handler and re-enables
 * gestures. An item click calls the listener first and then dismisses.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class ZYMenuPopWindow extends BasePopupWindow {
    /**
     * Falls back to the application instance when the constructor gets null; used for inflating
     * views and resolving titles.
     */
    public Context context;
    public ListView listView;
    /**
     * Backing list for the adapter; setMenus clears and refills it.
     */
    public List<MenuItem> items = new ArrayList<MenuItem>();
    public BaseAdapter adapter;
    /**
     * As a colour int, -1 is opaque white, so that colour counts as unset here.
     */
    public int textColor = -1;
    /**
     * Applied to each row's text, not to where the popup is placed.
     */
    public int gravity = -1;
    /**
     * In dp; also resets the row text's padding to zero when set.
     */
    public int itemHeight = -1;
    /**
     * Passed straight to TextView.setTextSize, which reads it as sp.
     */
    public int textSize = -1;
    /** Left and right padding of each row's text, in dp; -1 keeps the layout's. */
    public int itemPadding = -1;
    public View contentView;

    public ZYMenuPopWindow() {
        // The cast passes a null array, so setMenus returns at once and the menu starts empty.
        this(null, (int[]) null);
    }

    public ZYMenuPopWindow(int... menuTitles) {
        this(null, menuTitles);
    }

    /**
     * The order matters: context must be set before initView inflates with it, and initView must
     * create the adapter before setMenus calls notifyDataSetChanged on it.
     */
    public ZYMenuPopWindow(Context context, int... menuTitles) {
        super();
        if (context == null)
            this.context = IreaderApplication.getInstance();
        else
            this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Available only from LOLLIPOP_MR1; the popup is not attached within the parent
            // window's decor.
            setAttachedInDecor(false);
        }
        initView();
        setMenus(menuTitles);
    }

    private void initView() {
        // Inflated with no parent, so the layout root's own layout params are not applied.
        contentView = LayoutInflater.from(context).inflate(R.layout.common_pop_menu_layout, null);
        listView = (ListView) contentView.findViewById(R.id.common_menu_list);
        listView.setCacheColorHint(0);
        adapter = createAdapter();
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setAdapter(adapter);
        // Before KITKAT_WATCH the window gets a gray shape background with 1 dp of padding. Later
        // versions get a transparent background and rely on the layout's own look.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            Drawable drawable = APP.getAppContext().getResources().getDrawable(R.drawable.bg_btn_gray_shape);
            setBackgroundDrawable(drawable);
            int i = Util.dipToPixel(context, 1);
            contentView.setPadding(i, i, i, i);
        } else {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Focusable with outside touches off.
        setFocusable(true);
        setOutsideTouchable(false);
        setContentView(contentView);
    }

    @Override
    public void dismiss() {
        // Cancels a fade-in that may still be running before the fade-out starts.
        getContentView().clearAnimation();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(200);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If there is no current Activity or it is finishing, this skips both the real
                // dismiss and the gesture reset.
                IreaderApplication.getInstance().getHandler().post(() -> {
                    if (APP.getCurrActivity() == null || APP.getCurrActivity().isFinishing())
                        return;
                    // Calls the PopupWindow dismiss through BasePopupWindow, bypassing this fade
                    // override.
                    ZYMenuPopWindow.super.dismiss();
                    Activity currActivity = APP.getCurrActivity();
                    if (currActivity instanceof ActivityBase) {
                        ((ActivityBase) currActivity).setGuestureEnable(true);
                    }
                });
            }
        });
        getContentView().startAnimation(alphaAnimation);
    }

    /**
     * Caches the row's text view lookup and is stored as the row view's tag.
     */
    public static class ViewHolder {
        public TextView textView;
        public ViewHolder(View view) {
            textView = (TextView) view.findViewById(R.id.tv_menu_item);
        }
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setItemPadding(int itemPadding) {
        this.itemPadding = itemPadding;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Width is in dp. The list must already have layout params, which inflation from the layout
     * supplies.
     */
    public void setListWidth(int width) {
        if (listView != null) {
            android.view.ViewGroup.LayoutParams lp = listView.getLayoutParams();
            lp.width = Util.dipToPixel(APP.getAppContext(), width);
            listView.setLayoutParams(lp);
        }
    }

    private BaseAdapter createAdapter() {

        return new BaseAdapter() {

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The id is the string resource id the item was built from.
                return items.get(position).id;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row already carries its holder; only a newly inflated row gets one.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context)
                            .inflate(R.layout.common_menu_item_layout, null);
                    ViewHolder holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                }
                ViewHolder holder = (ViewHolder) convertView.getTag();
                holder.textView.setText(items.get(position).title);
                // Rows for these string ids get a fixed content description so they can be found
                // by that name.
                if (items.get(position).id == R.string.notes_rename) {
                    Util.setContentDesc(convertView, "edit_note");
                }
                if (items.get(position).id == R.string.notes_delete)
                    Util.setContentDesc(convertView, "delete_note");
                if (items.get(position).id == R.string.notes_clear)
                    Util.setContentDesc(convertView, "clear_notes");
                if (items.get(position).id == R.string.mark_delete)
                    Util.setContentDesc(convertView, "delete_bookmarks");
                if (items.get(position).id == R.string.mark_clear)
                    Util.setContentDesc(convertView, "clear_bookmarks");
                if (items.get(position).id == R.string.cartoon_download_all_start)
                    Util.setContentDesc(convertView, "all_start");
                if (items.get(position).id == R.string.cartoon_download_all_pause)
                    Util.setContentDesc(convertView, "all_pause");
                if (items.get(position).id == R.string.cartoon_download_all_clear)
                    Util.setContentDesc(convertView, "clear_all_download_section");
                if (items.get(position).id == R.string.local_item_addshelf)
                    Util.setContentDesc(convertView, "add_to_bookshelf");
                if (items.get(position).id == R.string.local_item_rename)
                    Util.setContentDesc(convertView, "rename");
                if (items.get(position).id == R.string.local_item_delete)
                    Util.setContentDesc(convertView, "delete");
                if (textColor != -1) {
                    holder.textView.setTextColor(textColor);
                }
                if (itemHeight != -1) {
                    // Zeroing the padding lets the set height alone size the row. For itemHeight
                    // 40 and itemPadding 12, the row is 40 dp tall with 12 dp left and right
                    // padding and 0 top and bottom padding, because the itemPadding step runs
                    // after this one.
                    holder.textView.setPadding(0, 0, 0, 0);
                    AbsListView.LayoutParams params = (AbsListView.LayoutParams) holder.textView
                            .getLayoutParams();
                    // A row without params gets match-parent width and wrap-content height before
                    // its height is overridden.
                    if (params == null)
                        params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                                AbsListView.LayoutParams.WRAP_CONTENT);
                    params.height = Util.dipToPixel(APP.getAppContext(), itemHeight);
                    holder.textView.setLayoutParams(params);
                }
                if (itemPadding != -1) {
                    int padding = Util.dipToPixel(APP.getAppContext(), itemPadding);
                    holder.textView.setPadding(padding, holder.textView.getPaddingTop(), padding,
                            holder.textView.getPaddingBottom());
                }
                if (gravity != -1) {
                    holder.textView.setGravity(gravity);
                }

                if (textSize != -1) {
                    holder.textView.setTextSize(textSize);
                }
                return convertView;
            }
        };
    }

    /**
     * A null array leaves the list unchanged, while an empty array clears it. Each id is resolved
     * with getString, so an id that is not a string resource throws Resources.NotFoundException.
     */
    public void setMenus(int... menuTitles) {
        if (menuTitles == null)
            return;
        items.clear();
        for (int id : menuTitles) {
            items.add(new MenuItem(id, context.getResources().getString(id)));
        }
        adapter.notifyDataSetChanged();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public void setBackgroundColor(int color) {
        if (listView != null) {
            listView.setBackgroundColor(APP.getAppContext().getResources().getColor(color));
        }
    }

    public void setOnItemClick(AdapterView.OnItemClickListener listener) {
        // Calling this again replaces the earlier listener. The caller's listener runs before the
        // fade-out dismiss starts.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            listener.onItemClick(parent, view, position, id);// 点击完才dismiss
            dismiss();
        });
    }

    public void show(View parent) {
        // Defaults to top-left gravity with a 14 dp horizontal offset.
        show(parent, Gravity.LEFT | Gravity.TOP, 14, 0);
    }

    public void show(View parent, int gravity) {
        show(parent, gravity, 14, 0);
    }

    public void show(View parent, int x, int y) {
        show(parent, Gravity.LEFT | Gravity.TOP, x, y);
    }

    /**
     * Offsets are in dp, relative to the parent's visible top-left. For example, with frame.left
     * 100 px and x 14, if Util.dipToPixel gives 28 px, the popup's x is 128.
     */
    public void show(View parent, int gravity, int x, int y) {
        Activity currActivity = APP.getCurrActivity();
        if (currActivity instanceof ActivityBase) {
            ((ActivityBase) currActivity).setGuestureEnable(false);
        }
        Rect frame = new Rect();
        parent.getGlobalVisibleRect(frame);
        x = frame.left + Util.dipToPixel(context, x);
        y = frame.top + Util.dipToPixel(context, y);
        // Goes through the BasePopupWindow override, which posts the real show, while the fade-in
        // below starts on the content view at once.
        showAtLocation(parent.getRootView(), gravity, x, y);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(200);
        getContentView().startAnimation(alphaAnimation);

    }

    /**
     * Pairs a string resource id with its resolved title.
     */
    public static class MenuItem {
        public MenuItem(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public int id;
        public String title;
    }

}
