/*
 * Thin pass-through to ReaderApi: every method casts getApi() from BaseRepository to ReaderApi and
 * forwards its arguments and callback unchanged. It returns the Object that the call returns,
 * which may be null. Results reach the caller through the ResultCallback, each typed as a Result
 * of the matching bean.
 */
package gg;

import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItemList;

import api.BaseRepository;
import api.ReaderApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rj.ResultCallback;

public final class FeeRepository extends BaseRepository
{
  @Nullable
  public final Object batchBuy(@NotNull String bookId, @Nullable String chapterId, @NotNull ResultCallback<? super Result<BatchBuyItemList>> callback)
  {
    return ((ReaderApi)getApi()).batchBuy(bookId, chapterId, callback);
  }

  /**
   * count and option go straight through without checks; chapterId and option may be null, as
   * their annotations allow.
   */
  @Nullable
  public final Object download(@NotNull String bookId, @Nullable String chapterId, int count, @Nullable String option, @NotNull ResultCallback<? super Result<DownloadBookBean>> callback)
  {
    return ((ReaderApi)getApi()).download(bookId, chapterId, count, option, callback);
  }

  @Nullable
  public final Object fee(@NotNull String bookId, @Nullable String chapterId, int count, @NotNull ResultCallback<? super Result<FeeResultBean>> callback)
  {
    return ((ReaderApi)getApi()).fee(bookId, chapterId, count, callback);
  }

  @Nullable
  public final Object queryBatchBuy(@NotNull String bookId, @Nullable String chapterId, @NotNull ResultCallback<? super Result<BatchBuyItemList>> callback)
  {
    return ((ReaderApi)getApi()).queryBatchBuy(bookId, chapterId, callback);
  }
}
