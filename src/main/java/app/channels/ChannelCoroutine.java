/*
 * Coroutine that owns a channel buffer and closes it when the coroutine ends. Normal completion
 * closes the channel with no cause, and cancellation closes it with the cancellation cause.
 */
package app.channels;

import context.CoroutineContext;

import coroutine.CoroutineExceptions;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class ChannelCoroutine<E> extends AbstractChannelCoroutine<E> implements SendChannel<E>
{
   public ChannelCoroutine(@NotNull CoroutineContext context, @NotNull ChannelBuffer<E> channel) {
      super(context, channel, true, true);
   }

   @Override
   public void onCompleted(@NotNull Unit value) {
      // Under the $default convention, mask 1 replaces the first argument, the cause, with its
      // default, so the channel closes normally.
      ProducerJob.DefaultImpl.close$default(this.channel(), null, 1, null);
   }

   @Override
   public boolean isActive() {
      return super.isActive();
   }

   @Override
   public void onCancelled(@NotNull Throwable cause, boolean handled) {
      // The cause goes to the context's exception handler only when close reports false and no one
      // handled it, so the failure is not dropped silently.
      if (!this.channel().close(cause) && !handled) {
         CoroutineExceptions.handleCoroutineException(this.getContext(), cause);
      }

   }
}
