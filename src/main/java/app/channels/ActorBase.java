/*
 * Abstract base for actors: subclasses implement handle for each incoming message, getDispatcher
 * returns the shared ChannelSymbols.Default, and no undelivered-element callback is registered by
 * default.
 */
package app.channels;

import functions.Function1;

import internal.AbstractActorBase;
import internal.Job;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ActorBase<E> extends AbstractActorBase implements CoroutineScopeLike<E>
{
   @Override
   public @NotNull Job getDispatcher()
   {
      return ChannelSymbols.Default;
   }

   public abstract void handle(@NotNull ActorMessage<?> data);

   public @Nullable Function1<Throwable, Unit> onUndeliveredElement(E element)
   {
      return null;
   }
}
