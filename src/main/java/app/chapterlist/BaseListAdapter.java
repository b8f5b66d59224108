/*
 * Shared base for the list adapters in this package: it keeps a raw List as backing data, an
 * inflater taken from the application context, and a color int (columns) that subclasses use to
 * tint rows. getCount, getItem and getItemId all read that list.
 */
package app.chapterlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.APP;

import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {
	protected List items;
	protected LayoutInflater inflater;	
	//字体颜色
	protected int columns = 0;

	
	public BaseListAdapter(List items,int columns){
		this.items = items;
		this.inflater = (LayoutInflater) APP.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		this.columns = columns;
	}
	
	public List getItems(){
		return items;
	}

	public void setItems(List items){
		this.items = items;
	}
	public boolean removeItem(Object data)
	{
		return items.remove(data);
	}
	
	public void clear(){
		if(items != null){
			items.clear();
		}
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows zero rows instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
