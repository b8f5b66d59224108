/*
 * Binds each position of a shelf grid to a BookImageView. It reads the shelf entry from the
 * wrapped ShelfCursorAdapter and loads the book or folder data from DBAdapter on every bind. An
 * entry's lastIndex picks how it is drawn: 2 draws a folder with up to four covers and a count of
 * selected books, while 1 and 5 draw a single book whose edit, selection and read-progress state
 * follow BookShelfSelector and ConfigMgr. The position stored through setValue is drawn invisible.
 * While books are bound, the ids of books with no language are gathered and handed to DBAdapter
 * when the last position is bound.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Build;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import util.BitmapUtil;
import dialog.BookHolder;
import v9.IntValueHolder;
import app.shelf.ShelfView.EditMode;
import app.resources.ResourceIds;
import bookshelf.presenter.ShelfPresenter;

public class BookshelfGridAdapter extends BaseAdapter implements IntValueHolder {
   /**
    * Source of every shelf entry for getCount and getView; setCursorAdapter replaces it without
    * notifying observers, while setCursor notifies.
    */
   private ShelfCursorAdapter cursorAdapter;
   private Context context;
   /**
    * Position to draw invisible; -100 matches no adapter position, so at first every view is
    * shown.
    */
   private int hiddenPosition = -100;
   /**
    * The _id column of the folder book cursor, looked up on the first folder bind and reused for
    * every later folder query.
    */
   private int idColumnIndex = -1;
   private final ShelfPresenter presenter;
   /**
    * Ids of bound books with an empty language, gathered between the bind of position 0 and the
    * bind of the last position; created on first use.
    */
   private ArraySet<Integer> languageIds;

   public BookshelfGridAdapter(Context context, Cursor c, ShelfPresenter presenter) {
      this.context = context;
      this.presenter = presenter;
      this.cursorAdapter = new ShelfCursorAdapter(this.context, c);
   }

   public ShelfCursorAdapter getCursorAdapter() {
      return this.cursorAdapter;
   }

   public void setCursorAdapter(ShelfCursorAdapter cursorAdapter) {
      this.cursorAdapter = cursorAdapter;
   }

   @Override
   public View getView(int pos, View cv, ViewGroup parent) {
      BookImageView v;
      if(cv == null) {
         LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
         R.layout layoutIds = ResourceIds.layoutIds;
         v = (BookImageView)inflater.inflate(R.layout.bookshelf_grid_item,  (ViewGroup)null);
      } else {
         v = (BookImageView)cv;
      }

      ShelfItemInfo shelfItem = this.cursorAdapter.getShelfItem(pos);
      // lastIndex holds the entry kind and firstIndex the book id that single-book entries look
      // up.
      int itemType = shelfItem.lastIndex;
      int id = shelfItem.firstIndex;
      R.drawable drawableIds = ResourceIds.drawableIds;
      v.setFolderBackground(R.drawable.bookshelf__folder_item_view__background);
      BookHolder holder = null;
      String tag = "";
      Cursor result;
      int selectedCount;
      boolean resetProgress;
      int lastPicateId;
      String coverPath;
      switch(itemType) {
         case 2:
            "".equals("");

            // The bookId of the first child holder from the previous bind, read before reset()
            // runs, decides whether read progress is kept.
            lastPicateId = -1;
            if(v.getChildHolder(0) != null) {
               lastPicateId = v.getChildHolder(0).bookId;
            }

            resetProgress = true;
            v.reset();
            v.setFolder(true);
            v.setFolderName(shelfItem.title);
            Cursor c = DBAdapter.getInstance().queryShelfItemBooks(shelfItem.title, (String)null, (String[])null);
            FolderTitleDrawable classifyNameDrawable = new FolderTitleDrawable();
            classifyNameDrawable.setText(shelfItem.title);
            v.setmClassfyNameDrawable(classifyNameDrawable);
            if(this.idColumnIndex == -1) {
               this.idColumnIndex = c.getColumnIndex("_id");
            }
            int count = 0;
            selectedCount = 0;

            while(c.moveToNext()) {
               // Only the first four books become covers, but later rows are still walked to count
               // selected books.
               if(count < 4) {
                  holder = DBAdapter.getInstance().creatHolder(c);
                  if(holder != null) {
                     // Type 5 holders take their resource fields from the catalog row with the
                     // same id; any exception leaves those fields unset, and the cursor is still
                     // closed.
                     if(holder.type == 5) {
                        Cursor catalogCursor = null;

                        try {
                           catalogCursor = DBAdapter.getInstance().queryCatalogItemById(holder.id);
                           if(catalogCursor.moveToFirst()) {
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

                     // A type 12 holder whose stored cover equals the path derived from its file
                     // gets an empty cover path; every other holder keeps its stored path.
                     coverPath = PATH.getBookCoverByPath(holder.path);
                     if(holder.type == 12 && coverPath.equals(holder.coverPath)) {
                        coverPath = "";
                     } else {
                        coverPath = holder.coverPath;
                     }

                     holder.coverPath = coverPath;
                     // keep the read progress when the folder still shows the same first book
                     if(lastPicateId == holder.bookId) {
                        // Any of the four cover books matching the earlier first book keeps the
                        // progress, not only the book in slot 0.
                        resetProgress = false;
                     }

                     v.addChildHolder(holder);
                     // count is the cover slot from 0 to 3, so the slot order follows the row
                     // order of the folder query.
                     switch(count) {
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

                     ++count;
                  }
               }

               // After the first four books, holder still refers to the last created one, so a
               // selected book past slot four gets its own holder from the current row to sync.
               Long bookId = Long.valueOf(c.getLong(this.idColumnIndex));
               if(BookShelfSelector.getInstance().isSelected(bookId)) {
                  if(holder == null) {
                     holder = DBAdapter.getInstance().creatHolder(c);
                  } else {
                     // Reuses the last created holder when it belongs to this row, otherwise
                     // builds one from the row, so syncBook gets the selected book's own data.
                     BookHolder selectedHolder = holder.id == bookId.longValue() ? holder : DBAdapter.getInstance().creatHolder(c);
                     if(selectedHolder != null) {
                        BookShelfSelector.getInstance().syncBook(selectedHolder);
                     }
                  }

                  // Counted for every selected row, whether or not syncBook ran for it.
                  ++selectedCount;
               }
            }

            Util.close(c);
            // Progress is cleared when none of the cover books matched, which includes an empty
            // folder.
            if(resetProgress) {
               v.resetReadProgress();
            }

            v.setFolderSelectedBookCounts(selectedCount);
            tag = "bookshelf_folder_cover/" + shelfItem.title;
            break;
         // Plus entries set their tag and clear progress, then fall through to the single-book
         // path. A non-null holder later replaces the tag with the ebook form, e.g.
         // bookshelf_ebook_cover/5/ followed by the name.
         case 5:
            tag = "bookshelf_plus_cover";
            v.resetReadProgress();
         case 1:
            if("".equals(tag)) {
               tag = "bookshelf_ebook_cover";
            }

            lastPicateId = -1;
            if(v.getChildHolder(0) != null) {
               lastPicateId = v.getChildHolder(0).bookId;
            }

            v.reset();
            v.setFolder(false);
            holder = DBAdapter.getInstance().queryBookWithHolder(id);
            // Runs before the null check; updateLanguageInfo returns at once for a null holder.
            this.updateLanguageInfo(holder, pos);
            if(holder != null) {
               if(holder.type == 5) {
                  result = null;

                  try {
                     result = DBAdapter.getInstance().queryCatalogItemById(holder.id);
                     if(result.moveToFirst()) {
                        holder.resourceType = result.getInt(result.getColumnIndex("resource_type"));
                        holder.resourceName = result.getString(result.getColumnIndex("resource_name"));
                        holder.resourceId = result.getInt(result.getColumnIndex("resource_id"));
                        holder.resourceVersion = result.getInt(result.getColumnIndex("resource_version"));
                     }
                  } catch (Exception ex) {
                     ;
                  } finally {
                     Util.close(result);
                  }
               }

               // Progress is cleared only when this recycled view now shows a different book.
               if(holder.bookId != lastPicateId) {
                  v.resetReadProgress();
               }

               v.addChildHolder(holder);
               // Outside Edit_Normal and Eidt_Drag, type 13 books are hidden and others get Normal
               // status. In those two states, type 13 is hidden, selected books are synced and
               // marked Selected, and the rest get Edit status.
               if(BookShelfSelector.getInstance().getShelfState() != EditMode.Edit_Normal && BookShelfSelector.getInstance().getShelfState() != EditMode.Eidt_Drag) {
                  if(holder.type == 13) {
                     v.setVisibility(View.INVISIBLE);
                  } else {
                     v.setmImageStatus(BookImageView.BookImageStatus.Normal);
                     if(holder.type == 13) {
                        v.setVisibility(View.VISIBLE);
                     }
                  }
               } else if(holder.type == 13) {
                  v.setVisibility(View.INVISIBLE);
               } else if(BookShelfSelector.getInstance().isSelected(Long.valueOf(holder.id))) {
                  BookShelfSelector.getInstance().syncBook(holder);
                  v.setmImageStatus(BookImageView.BookImageStatus.Selected);
               } else {
                  v.setmImageStatus(BookImageView.BookImageStatus.Edit);
               }

               if(!ConfigMgr.getInstance().getGeneralConfig().showReadProgress) {
                  v.setShowReadProgress(false);
               } else if(3 != holder.type && 4 != holder.type) {
                  v.setShowReadProgress(true);
                  // readProgress is stored scaled by 10^7, so a stored 2500000 is passed as 0.25.
                  v.setReadProgress((float)holder.readProgress / 1.0E7F);
               } else {
                  v.setShowReadProgress(false);
               }

               coverPath = PATH.getBookCoverByPath(holder.path);
               if(holder.type == 12 && coverPath.equals(holder.coverPath)) {
                  coverPath = "";
               } else {
                  coverPath = holder.coverPath;
               }

               v.setBookCover(this.context, 10,  BitmapUtil.getDefaultCover(holder.type), coverPath, holder.isCustomCover, false, holder.isCustomCover);
               tag = "bookshelf_ebook_cover" + "/" + holder.type + "/" + holder.name;
            }
            break;
         default:
            break;
      }

      Util.setContentDesc(v, tag);
      // For folders, holder is the last one built in the loop, so a folder that produced no holder
      // keeps its earlier visibility. Type 13 visibility was already settled above.
      if(holder != null && holder.type != 13) {
         if(this.hiddenPosition == pos) {
            v.setVisibility(View.INVISIBLE);
         } else {
            v.setVisibility(View.VISIBLE);
         }
      }

      // Position 0 is explicitly redrawn only on API level 15.
      if(pos == 0 && Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 == Build.VERSION.SDK_INT) {
         v.invalidate();
      }

      return v;
   }

   /**
    * Collects the ids of books without language info and updates them once the last position is bound.
    */
   private void updateLanguageInfo(BookHolder holder, int pos) {
      if (holder == null) {
         return;
      }

      if (languageIds == null) {
         languageIds = new ArraySet<>(getCount());
      }

      // Binding position 0 starts a new pass and drops the ids gathered in the pass before.
      if (pos == 0) {
         languageIds.clear();
      }

      // Only books with an empty language and a positive bookId are queued; the set ignores
      // duplicates.
      if (TextUtils.isEmpty(holder.language) && holder.bookId > 0) {
         languageIds.add(holder.bookId);
      }

      // The set is kept after it is sent, so binding only the last position again sends the same
      // ids again. Folder entries never add ids, so a shelf of folders sends nothing.
      if (pos == getCount() - 1 && languageIds.size() > 0) {
         DBAdapter.getInstance().updateBooksLanguageInfo(languageIds);
      }
   }

   /**
    * Hands the cursor to the wrapped adapter before notifying, so the rebind reads the new data.
    */
   public void setCursor(Cursor c) {
      this.cursorAdapter.setCursor(c);
      super.notifyDataSetChanged();
   }

   @Override
   public int getCount() {
      return this.cursorAdapter.getCount();
   }

   @Override
   public Object getItem(int position) {
      // No item object is exposed; getView reads entries from the cursor adapter.
      return null;
   }

   @Override
   public long getItemId(int position) {
      // Ids are positions, so they change when entries move.
      return (long)position;
   }

   @Override
   public void setValue(int position) {
      // Takes effect only when that position is bound again, since nothing is notified here.
      this.hiddenPosition = position;
   }

   @Override
   public int getValue() {
      return this.hiddenPosition;
   }

   @Override
   public void unregisterDataSetObserver(DataSetObserver observer) {
      // A null observer is ignored instead of being passed to the base class.
      if(observer != null) {
         super.unregisterDataSetObserver(observer);
      }

   }

   /**
    * True for an empty shelf or for one holding only a type 5 entry. A lone book, a lone folder or
    * two or more entries give false, as does any exception while reading.
    */
   public boolean isSingleItem() {
      try {
         if(this.cursorAdapter.getCursorCount() == 1) {
            ShelfItemInfo item = this.cursorAdapter.getShelfItem(0);
            return item.lastIndex == 5;
         } else {
            return this.cursorAdapter.getCursorCount() <= 1;
         }
      } catch (Exception e) {
         return false;
      }
   }
}
