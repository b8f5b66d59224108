/*
 * Binds a grid of folder tiles, each showing up to four book covers from DBAdapter queries run on
 * every bind. Position 0 is an extra tile for books without a category, and position n shows shelf
 * entry n - 1 of the wrapped ShelfCursorAdapter, which is why getCount adds one. Each bind fills
 * the cover slots in row order and then closes its book cursor.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import util.BitmapUtil;
import dialog.BookHolder;
import app.resources.ResourceIds;

public class FolderGridAdapter extends BaseAdapter {
   private ShelfCursorAdapter cursorAdapter;
   private Context context;

   public FolderGridAdapter(Context context, ViewGridMoveToFolder folder, Cursor c) {
      this.context = context;
      this.cursorAdapter = new ShelfCursorAdapter(this.context, c);
   }

   @Override
   public View getView(int pos, View cv, ViewGroup parent) {
      BookImageFolderView v;
      if (cv == null) {
         LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
         R.layout layoutIds = ResourceIds.layoutIds;
         // The folder background is set only when a view is inflated; a recycled view keeps the
         // one set at that time.
         v = (BookImageFolderView) inflater.inflate(R.layout.bookshelf_grid_folder_item,  null);
         R.drawable drawableIds = ResourceIds.drawableIds;
         v.setFolderBackground(R.drawable.bookshelf__folder_item_view__background);
      } else {
         v = (BookImageFolderView) cv;
      }

      Cursor cursor;
      // Position 0 lists books with no category. Its folder name comes from bksh_all_class, while
      // the title drawable and the content description use the without-category string.
      if (pos == 0) {
         cursor = DBAdapter.getInstance().queryAllBookWithoutCategory();
         R.string stringIds = ResourceIds.stringIds;
         v.setFolderName(APP.getString(R.string.bksh_all_class));
         FolderTitleDrawable classifyNameDrawable = new FolderTitleDrawable();
         classifyNameDrawable.setText(context.getResources().getString(R.string.bookshelf__general__without_category));
         v.setmClassfyNameDrawable(classifyNameDrawable);
         R.string nameStringIds = ResourceIds.stringIds;
         R.string descStringIds = ResourceIds.stringIds;
         Util.setContentDesc(v, "bookshelf_folder_cover/" + context.getResources().getString(R.string.bookshelf__general__without_category));
      } else {
         // Shifted by one for the extra tile at position 0, e.g. position 3 reads shelf entry 2.
         ShelfItemInfo shelfItem = this.cursorAdapter.getShelfItem(pos - 1);
         v.setFolderName(shelfItem.title);
         cursor = DBAdapter.getInstance().queryShelfItemBooks(shelfItem.title, (String)null, (String[])null);
         FolderTitleDrawable classifyNameDrawable = new FolderTitleDrawable();
         classifyNameDrawable.setText(shelfItem.title);
         v.setmClassfyNameDrawable(classifyNameDrawable);
         Util.setContentDesc(v, "bookshelf_folder_cover/" + shelfItem.title);
      }

      v.reset();
      v.setFolder(true);
      int i;
      if (cursor != null) {
         // The loop index is the cover slot, so a row whose holder is null leaves its slot empty.
         // For example, if the second row gives no holder, the third book goes into slot 2.
         for (i = 0; i < 4; ++i) {
            if (cursor.moveToNext()) {
               BookHolder holder = DBAdapter.getInstance().creatHolder(cursor);
               if (holder != null) {
                  // Type 5 holders take their resource fields from the matching catalog row; any
                  // exception leaves them unset, and the cursor is still closed.
                  if (holder.type == 5) {
                     Cursor catalogCursor = null;

                     try {
                        catalogCursor = DBAdapter.getInstance().queryCatalogItemById(holder.id);
                        if (catalogCursor.moveToFirst()) {
                           holder.resourceType = catalogCursor.getInt(catalogCursor.getColumnIndex("resource_type"));
                           holder.resourceName = catalogCursor.getString(catalogCursor.getColumnIndex("resource_name"));
                           holder.resourceId = catalogCursor.getInt(catalogCursor.getColumnIndex("resource_id"));
                           holder.resourceVersion = catalogCursor.getInt(catalogCursor.getColumnIndex("resource_version"));
                        }
                     } catch (Exception e) {
                        ;
                     } finally {
                        Util.close(catalogCursor);
                     }
                  }

                  String coverPath = PATH.getBookCoverByPath(holder.path);
                  // A type 12 cover that equals the path derived from the book file is replaced by
                  // an empty path; every other holder keeps its stored cover.
                  if (holder.type == 12 && coverPath.equals(holder.coverPath)) {
                     coverPath = "";
                  } else {
                     coverPath = holder.coverPath;
                  }

                  holder.coverPath = coverPath;
                  v.addChildHolder(holder);
                  switch (i) {
                     case 0:
                        v.setBookCover(this.context, 0,  BitmapUtil.getDefaultCover(holder.type), holder.coverPath, holder.isCustomCover, false, holder.isCustomCover);
                        break;
                     case 1:
                        v.setBookCover(this.context, 1,  BitmapUtil.getDefaultCover(holder.type), holder.coverPath, holder.isCustomCover, false, holder.isCustomCover);
                        break;
                     case 2:
                        v.setBookCover(this.context, 2,  BitmapUtil.getDefaultCover(holder.type), holder.coverPath, holder.isCustomCover, false, holder.isCustomCover);
                        break;
                     case 3:
                        v.setBookCover(this.context, 3,  BitmapUtil.getDefaultCover(holder.type), holder.coverPath, holder.isCustomCover, false, holder.isCustomCover);
                  }
               }
            } else {
               // Runs once for each slot left after the cursor runs out, e.g. three times for a
               // folder with one book.
               v.postInvalidate();
            }
         }
      }

      // A null cursor from either query leaves the tile with no covers and nothing to close.
      if (cursor != null) {
         cursor.close();
      }

      return v;
   }

   @Override
   public int getCount() {
      // One more than the shelf entries, to make room for the tile at position 0.
      return this.cursorAdapter.getCount() + 1;
   }

   @Override
   public Object getItem(int position) {
      return null;
   }

   @Override
   public long getItemId(int position) {
      return (long) position;
   }

   @Override
   public void unregisterDataSetObserver(DataSetObserver observer) {
      // A null observer is ignored instead of being passed to the base class.
      if (observer != null) {
         super.unregisterDataSetObserver(observer);
      }

   }
}
