/*
 * Client for the remote API that turns each call into an ApiRequest and deduplicates concurrent
 * requests by a key. submit builds the key and, under the instance lock, either reuses the pending
 * future for that key or creates and records one and queues a RequestTask on a cached thread pool.
 * The task answers a token request from the stored auth result when it can and otherwise hands the
 * request to the sender. When the task finishes it removes the key, so a later identical call
 * starts a fresh request. Every caller gets the shared future with its own listener attached.
 */
package jp.line.android.sdk.internal.api;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import jp.line.android.sdk.internal.api.sender.HttpRequestSender;
import jp.line.android.sdk.api.ApiClient;
import jp.line.android.sdk.api.ApiRequestFuture;
import jp.line.android.sdk.api.ApiRequestFutureListener;
import jp.line.android.sdk.api.ApiType;
import jp.line.android.sdk.api.FutureStatus;
import jp.line.android.sdk.model.AccessToken;
import jp.line.android.sdk.model.GroupMembers;
import jp.line.android.sdk.model.Groups;
import jp.line.android.sdk.model.Otp;
import jp.line.android.sdk.model.PostEventResult;
import jp.line.android.sdk.model.Profile;
import jp.line.android.sdk.model.Users;

public final class ApiClientImpl implements ApiClient
{
   /**
    * A cached pool reuses idle threads and creates new ones with no fixed cap, so each queued task
    * starts without waiting for others.
    */
   public final Executor executor;
   public final RequestSender sender;
   /**
    * Pending futures by request key, guarded by locking on this instance. An entry lives from
    * submit until its task finishes.
    */
   public final Map<String, RequestFuture<?>> futures;
   /**
    * Starts null. While it is null or logged out, no AuthorizerListener is attached and no stored
    * token is used.
    */
   public Authorizer authorizer = null;

   public static final class RequestKeys
   {
      /**
       * Shared by every client; it gives per-call unique key suffixes, so those request types
       * never share a future.
       */
      public static final AtomicInteger counter = new AtomicInteger(0);

      /**
       * The key is the API type's ordinal plus type-specific parts, and equal keys share one
       * in-flight future. For example, GET_FRIENDS with offset 1 and limit 50 gives
       * <ordinal>_1_50, so two such calls at once share a request while another page does not. A
       * null request gives a null key.
       */
      public static final String keyFor(ApiRequest request)
      {
         if (request == null)
         {
            return null;
         }

         StringBuilder sb = new StringBuilder();
         ApiType type = request.apiType;
         sb.append(type.ordinal());

         switch (type)
         {
            // 同時に2つ以上リクエストしない
            case GET_FAVORITE_FRIENDS:
            case GET_FRIENDS:
            case GET_SAME_CHANNEL_FRIENDS:
            case GET_GROUPS:
               sb.append("_").append(request.getOffset()).append("_").append(request.getLimit());
               break;

            case GET_GROUP_MEMBERS:
               // Members of different groups must not share a future, so each call gets its own
               // counter value.
               sb.append("_").append(counter.getAndIncrement());
               break;

            // These types key on the ordinal alone, so at most one of each is in flight. A second
            // call while one is pending gets the first call's future even with different
            // arguments, such as another authorization code.
            case GET_ACCESS_TOKEN:
            case GET_MY_PROFILE:
            case GET_OTP:
            case LOGOUT:
            case REFRESH_ACCESS_TOKEN:
               break;

            // Keyed by image path, so two uploads of the same path at once share one request.
            case UPLOAD_PROFILE_IMAGE:
               sb.append("_").append(request.getImagePath());
               break;

            // 同時に2つ以上リクエストする
            default:
               // GET_PROFILES and POST_EVENT fall here, so each of their calls is sent on its own.
               sb.append("_").append(counter.getAndIncrement());
               break;
         }

         return sb.toString();
      }
   }

   /**
    * Added in submit when a logged-in authorizer exists. On a successful future it reads the
    * response object.
    */
   public static final class AuthorizerListener<RO> implements ApiRequestFutureListener<RO>
   {
      public final ApiRequest request;
      public final Authorizer authorizer;

      public AuthorizerListener(ApiRequest request, Authorizer authorizer)
      {
         this.request = request;
         this.authorizer = authorizer;
      }

      @Override
      public final void requestComplete(ApiRequestFuture<RO> future)
      {
         if (future.getStatus() == FutureStatus.SUCCESS)
         {
            future.getResponseObject();
         }
      }
   }

   /**
    * Runs on the executor once for each newly created future, settles it, and removes its key on
    * every exit path, so the next identical call starts a new request.
    */
   public final class RequestTask<RO> implements Runnable
   {
      public final String key;
      public final ApiRequest request;
      public final RequestFuture<RO> future;

      public RequestTask(String key, ApiRequest request, RequestFuture<RO> future)
      {
         this.key = key;
         this.request = request;
         this.future = future;
      }

      @Override
      public final void run()
      {
         try
         {
            AuthResult result = null;
            Authorizer autho = getAuthorizer();
            // The stored result is read only when logged in, so a logged-out authorizer leaves
            // result null and the request is sent.
            if (autho != null && autho.isLoggedIn())
            {
               result = autho.getAuthResult();
            }

            // Only a token request is answered from the stored token; every other type is sent.
            if (request.apiType == ApiType.GET_ACCESS_TOKEN && result != null && result.accessToken != null)
            {
               future.complete(result.accessToken);
               // Removed here because the early return skips the removal at the end of run.
               remove(key);
               return;
            }
         }
         catch (Throwable t)
         {
            // a failed lookup of the stored token falls back to sending the request
         }

         try
         {
            sender.send(request, future);
         }
         catch (Throwable t)
         {
            // A send failure is delivered through the future, so listeners see it rather than it
            // ending on the executor thread.
            try
            {
               future.completeExceptionally(t);
            }
            catch (Throwable e)
            {
               // If even the exceptional completion fails, the key is still removed before
               // rethrowing, so the entry does not stay behind.
               remove(key);
               throw e;
            }
         }
         remove(key);
      }
   }

   /**
    * Returns the pending future for this request's key, or creates, records and queues a new one.
    * The caller's listener is added after the task is queued, so it may attach to a future that
    * has already completed.
    */
   private <RO> ApiRequestFuture<RO> submit(ApiRequest request, ApiRequestFutureListener<RO> listener)
   {
      if (request == null)
      {
         throw new IllegalArgumentException("request is null.");
      }

      RequestFuture<RO> future = null;
      boolean submit = false;
      String key = RequestKeys.keyFor(request);

      synchronized (this)
      {
         try
         {
            future = (RequestFuture<RO>)this.futures.get(key);
         }
         catch (Exception e)
         {
            future = null;
         }

         // The AuthorizerListener goes on only a new future and before its task is queued, so it
         // is registered ahead of completion.
         if (future == null)
         {
            future = new RequestFuture<RO>();
            Authorizer autho = this.getAuthorizer();
            if (autho != null && autho.isLoggedIn())
            {
               future.addListener(new AuthorizerListener<RO>(request, autho));
            }
            // Recorded inside the lock, so a concurrent identical call finds this future instead
            // of queuing a second request.
            this.futures.put(key, future);
            submit = true;
         }
      }

      // Only the caller that created the future queues a task, and it does so outside the lock.
      if (submit)
      {
         this.executor.execute(new RequestTask<RO>(key, request, future));
      }

      if (listener != null)
      {
         future.addListener(listener);
      }

      return future;
   }


   public final Authorizer getAuthorizer()
   {
      return this.authorizer;
   }

   /**
    * Locks the same monitor as submit, so a removal and a lookup for the same key cannot
    * interleave.
    */
   public final void remove(String key)
   {
      synchronized (this)
      {
         this.futures.remove(key);
      }
   }

   public ApiClientImpl()
   {
      this.futures = new HashMap<String, RequestFuture<?>>();
      this.executor = Executors.newCachedThreadPool();
      this.sender = new HttpRequestSender();
   }

   @Override
   public final ApiRequestFuture<AccessToken> getAccessToken(String authorizationCode, String redirectUri,
         ApiRequestFutureListener<AccessToken> listener)
   {
      ApiRequest request = new ApiRequest(ApiType.GET_ACCESS_TOKEN);
      request.setAuthorizationCode(authorizationCode);
      request.setRedirectUri(redirectUri);

      return this.submit(request, listener);
   }

   @Override
   public final ApiRequestFuture<Users> getFavoriteFriends(int start, int display,
         ApiRequestFutureListener<Users> listener)
   {
      ApiRequest request = new ApiRequest(ApiType.GET_FAVORITE_FRIENDS);
      // start and display are passed unclamped, so negative values reach both the request and its
      // key as given.
      request.setOffset(start);
      request.setLimit(display);

      return this.submit(request, listener);
   }

   @Override
   public final ApiRequestFuture<Users> getFriends(int start, int display, ApiRequestFutureListener<Users> listener)
   {
      ApiRequest request = new ApiRequest(ApiType.GET_FRIENDS);
      request.setOffset(start);
      request.setLimit(display);

      return this.submit(request, listener);
   }

   @Override
   public final ApiRequestFuture<Users> getFriends(String[] mids, ApiRequestFutureListener<Users> listener)
   {
      // Although this overload shares the getFriends name, it sends a GET_PROFILES request for the
      // given ids.
      ApiRequest request = new ApiRequest(ApiType.GET_PROFILES);
      request.setMids(mids);

      return this.submit(request, listener);
   }

   @Override
   public final ApiRequestFuture<GroupMembers> getGroupMembers(String groupMid, int pageNum, int countPerPage,
         ApiRequestFutureListener<GroupMembers> listener)
   {
      ApiRequest request = new ApiRequest(ApiType.GET_GROUP_MEMBERS);
      request.setGroupId(groupMid);
      // Page numbers below 1 become 1, and counts are clamped to 1 through 500. For example,
      // pageNum 0 and countPerPage 800 send offset 1 and limit 500.
      pageNum = pageNum > 0 ? pageNum : 1;
      request.setOffset(pageNum);
      countPerPage = countPerPage > 0 ? countPerPage : 1;
      countPerPage = countPerPage > 500 ? 500 : countPerPage;
      request.setLimit(countPerPage);

      return this.submit(request, listener);
   }

   @Override
   public final ApiRequestFuture<Groups> getGroups(int pageNum, int countPerPage,
         ApiRequestFutureListener<Groups> listener)
   {
      ApiRequest request = new ApiRequest(ApiType.GET_GROUPS);
      // The clamping matches getGroupMembers. Because GET_GROUPS keys on offset and limit, the
      // clamped values decide sharing: pageNum 0 and -3 both become page 1 and share one request.
      pageNum = pageNum > 0 ? pageNum : 1;
      request.setOffset(pageNum);
      countPerPage = countPerPage > 0 ? countPerPage : 1;
      countPerPage = countPerPage > 500 ? 500 : countPerPage;
      request.setLimit(countPerPage);

      return this.submit(request, listener);
   }

   @Override
   public final ApiRequestFuture<Profile> getMyProfile(ApiRequestFutureListener<Profile> listener)
   {
      ApiRequest request = new ApiRequest(ApiType.GET_MY_PROFILE);

      return this.submit(request, listener);
   }

   @Override
   public final ApiRequestFuture<Otp> getOtp(ApiRequestFutureListener<Otp> listener)
   {
      ApiRequest request = new ApiRequest(ApiType.GET_OTP);

      return this.submit(request, listener);
   }

   @Override
   public final ApiRequestFuture<Users> getSameChannelFriend(int start, int display,
         ApiRequestFutureListener<Users> listener)
   {
      ApiRequest request = new ApiRequest(ApiType.GET_SAME_CHANNEL_FRIENDS);
      request.setOffset(start);
      request.setLimit(display);

      return this.submit(request, listener);
   }

   @Override
   public final ApiRequestFuture<String> logout(String channelAccessToken, ApiRequestFutureListener<String> listener)
   {

      ApiRequest request = new ApiRequest(ApiType.LOGOUT);
      // LOGOUT keys on type alone, so a second logout with another token while one is pending gets
      // the first future, and its own token is not sent.
      request.setAccessToken(channelAccessToken);

      return this.submit(request, listener);
   }

   @Override
   public final ApiRequestFuture<PostEventResult> postEvent(String[] userIds, int type, String name,
         Map<String, Object> variables, Map<String, Object> eventData,
         ApiRequestFutureListener<PostEventResult> listener)
   {
      ApiRequest request = new ApiRequest(ApiType.POST_EVENT);
      request.setMids(userIds);
      request.setEventType(type);
      request.setEventName(name);
      request.setVariables(variables);
      request.setMetadata(eventData);

      return this.submit(request, listener);
   }

   @Override
   public final ApiRequestFuture<String> uploadProfileImage(String imagePath, ApiRequestFutureListener<String> listener)
   {
      ApiRequest request = new ApiRequest(ApiType.UPLOAD_PROFILE_IMAGE);
      request.setImagePath(imagePath);

      return this.submit(request, listener);
   }

}
