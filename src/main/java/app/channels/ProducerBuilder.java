/*
 * Builds a producer, a coroutine paired with a channel buffer that the block fills. produce merges
 * the scope's context with the given one and creates the buffer. It then picks a lazy or eager
 * coroutine, attaches the optional completion handler, starts it and returns the coroutine as the
 * caller's handle. produce$default fills in defaulted arguments from a bit mask and then
 * delegates.
 */
package app.channels;

import kotlin.coroutines.Continuation;
import context.CoroutineContext;
import context.Dispatchers;

import coroutine.CoroutineContexts;
import app.coroutine.CoroutineScope;
import app.coroutine.CoroutineStart;

import functions.Function1;
import functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.ObsoleteCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProducerBuilder
{
   @ObsoleteCoroutinesApi
   @NotNull
   public static final <E> ProducerJob<E> produce(@NotNull CoroutineScope scope, @NotNull CoroutineContext context, int capacity, @NotNull CoroutineStart start, @Nullable Function1<? super Throwable, Unit> onCompletion, @NotNull Function2<? super ProducerScope<E>, ? super Continuation<? super Unit>, ? extends Object> block)
   {
      CoroutineContext newContext = CoroutineContexts.newCoroutineContext(scope, context);
      ChannelBuffer<E> buffer = ChannelFactory.create(capacity, null, null, 6, null);
      // A lazy start builds an ActorCoroutine that is handed the block at construction. Any other
      // start builds a ProducerCoroutine.
      ProducerCoroutine actor = start.isLazy() ? new ActorCoroutine<>(newContext, buffer, block) : new ProducerCoroutine<>(newContext, buffer, true);
      if (onCompletion != null) {
         // The handler is registered before start, so it is in place even if the block finishes at
         // once.
         actor.invokeOnCompletion(onCompletion);
      }

      actor.start(start, actor, block);
      return actor;
   }

   public static ProducerJob produce$default(CoroutineScope scope, CoroutineContext context, int capacity, CoroutineStart start, Function1 onCompletion, Function2 block, int mask, Object object) {
      // each set bit in mask replaces that parameter with its default value
      if ((mask & 1) != 0) {
         context = Dispatchers.Default;
      }

      if ((mask & 2) != 0) {
         capacity = 0;
      }

      if ((mask & 4) != 0) {
         start = CoroutineStart.DEFAULT;
      }

      if ((mask & 8) != 0) {
         onCompletion = null;
      }

      // For example, mask 10 (bits 2 and 8) sets capacity to 0 and onCompletion to null but keeps
      // the caller's context and start.
      return ProducerBuilder.produce(scope, context, capacity, start, onCompletion, block);
   }
}
