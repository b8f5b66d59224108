/*
 * Shows files in an image browser list. Folders show a child count; images show a thumbnail, a
 * formatted size and a toggle button that flips the item's selection. getView falls back to the
 * parent's default view for items that ask for it, and reuses a recycled row only when it holds
 * the icon view. Each toggle updates the FileItem, calls onSelectionChanged and posts message 808
 * to the handler.
 */
package vb;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.local.ui.LocalIconImageView;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

import dialog.FileItem;

import java.util.ArrayList;

public class ImageBrowserAdapter extends FileBrowserAdapter 
{   
    public ImageBrowserAdapter(Context context, Handler handler, ArrayList<FileItem> book, int idResCheckBox )
    {
       super( context, handler, book,  idResCheckBox );
    }
	private void bindView(final int position,final View browserView,final FileItem bookFile)
	{
	   LocalIconImageView iv = (LocalIconImageView) browserView.findViewById(com.torbedor.read.R.id.icon);
	   final CompoundButton_EX defualt_compoundButton = (CompoundButton_EX) browserView.findViewById(R.id.defualt_compoundButton);
	   TextView fineName = (TextView) browserView.findViewById(R.id.image_name_t);
	   TextView type = (TextView) browserView.findViewById(R.id.image_type);
	   
	   fineName.setText(bookFile.name);
		// Bytes become KB by dividing by 1024 as a double, and 1024 KB or more is divided again.
		// For example, 1,536,000 bytes gives 1500 KB and is shown as 1.46MB.
		double size = (double) (bookFile.file.length() / (double)1024);//单位:KB
		if(bookFile.isFolder())
		{
			 iv.setSrcBitmap(R.drawable.file_type_folder);
			 // INVISIBLE hides the toggle for folders but keeps its layout space.
			 defualt_compoundButton.setVisibility(View.INVISIBLE);
			 type.setText(String.format("%d",bookFile.childCount) + APP.getString(R.string.item));
			 
		}else
		{
		     if (size < 1024)
		     {
			   type.setText(String.format("%.2fKB",size));
		     }else
		     {
			   size = (double) (size / ((double)1024));
			   type.setText(String.format("%.2fMB",size));
		     }
		     
		     defualt_compoundButton.setVisibility(View.VISIBLE);
		     iv.setSrcBitmapPath(bookFile.getFilePath());
		     // The button state is set from the item on every bind, since a recycled row may still
		     // show another item's state.
		     defualt_compoundButton.setChecked(bookFile.selected);
		     
		     if(bookFile.selected)
		     {
		    	 defualt_compoundButton.setText(APP.getResources().getString(R.string.btn_apply_ed));
		     }else
		     {
		    	 defualt_compoundButton.setText(APP.getResources().getString(R.string.btn_apply));
		     }
		     
		     defualt_compoundButton.applyStyle();
		     defualt_compoundButton.setBackgroundResource(R.drawable.default_btn_selector_c);
		     defualt_compoundButton.setFocusable(false);
		       
		       // A new listener is attached on every bind, replacing the one from the row's
		       // previous item.
		       defualt_compoundButton.setOnClickListener(new View.OnClickListener() 
		       {
				   @Override
				   public void onClick(View v) 
				   {
					   // Selection is stored on the FileItem, so it survives scrolling and
					   // rebinding.
					   bookFile.selected=!bookFile.selected;
					   defualt_compoundButton.setChecked(bookFile.selected);
					   if(bookFile.selected)
					   {
					    	defualt_compoundButton.setText(APP.getResources().getString(R.string.btn_apply_ed));
					   }else
					   {
					     	defualt_compoundButton.setText(APP.getResources().getString(R.string.btn_apply));
					   }
					   ImageBrowserAdapter.this.onSelectionChanged(bookFile.getFilePath());
					   if (ImageBrowserAdapter.this.handler != null)
					   {
					        	Message message = new Message();;
					        	message.what = 808;
					        	message.arg2 = R.id.defualt_compoundButton;
					        	// The message carries the path when selected and an empty string
					        	// when deselected, and arg2 holds the button id.
					        	message.obj=bookFile.selected?bookFile.getFilePath():"";
					        	ImageBrowserAdapter.this.handler.sendMessage(message);   
					   
					   }
				   }
			  });
		 }	
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{ 
        if(bookList!=null&&bookList.size()>0&&position<bookList.size())
        {
        	final FileItem bookFile = bookList.get(position);
		    if (bookFile.usesDefaultView())
		    {
		         return getDefaultView(position, convertView, parent);
		    }else
		    {
			     
		        View  browserView=convertView;
	    	    // A recycled row without the icon view cannot be bound here, so a fresh image row
	    	    // is inflated.
	    	    if( browserView == null ||  browserView.findViewById(com.torbedor.read.R.id.icon) == null )
	            {   
                    browserView = inflater.inflate( R.layout.file_browser_item_image, null );
                }
		        bindView(position,browserView,bookFile);  
		        browserView.setTag(bookFile);
		        return browserView;
		    }

        }
        // For an empty list or an out-of-range position, the recycled view is returned unchanged,
        // possibly null.
        return convertView;
     }
}
