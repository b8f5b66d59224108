/*
 * Runs a block against a closable resource and then closes the resource, whether the block returns
 * or throws. On runtimes at API 1.1.0 or later, use hands closing to closeFinally, which attaches
 * any close failure to the block's exception as a suppressed exception. On older runtimes it
 * closes the resource directly.
 */
package app.io;

import util.InlineMarker;
import util.Intrinsics;

import functions.Function1;

import java.io.Closeable;
import java.io.IOException;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;

import org.jetbrains.annotations.Nullable;

import exceptions.ExceptionsKt;

import platform.PlatformImplementationsKt;

public final class Closeables {
	@InlineOnly
	public static final <T extends Closeable, R> R use(T t, Function1<? super T, ? extends R> block) throws IOException {
		Intrinsics.checkNotNullParameter(block, "block");
		R result;
		try {
			// A null resource is passed to the block unchanged; both close paths skip null.
			result = block.invoke(t);
		} catch (Throwable e) {
			InlineMarker.finallyStart(1);
			// Older API levels close quietly instead of attaching the close failure as suppressed.
			if (!PlatformImplementationsKt.apiVersionIsAtLeast(1, 1, 0)) {
				if (t != null) {
					try {
						t.close();
					} catch (Throwable ignored) {
					}
				}
			} else {
				closeFinally(t, e);
			}
			InlineMarker.finallyEnd(1);
			// The block's own exception is rethrown, never the failure from closing.
			throw e;
		}
		InlineMarker.finallyStart(1);
		if (PlatformImplementationsKt.apiVersionIsAtLeast(1, 1, 0)) {
			// On success, a failing close throws to the caller and the block's result is lost.
			closeFinally(t, null);
		} else if (t != null) {
			t.close();
		}
		InlineMarker.finallyEnd(1);
		return result;
	}

	@PublishedApi
	@SinceKotlin(version = "1.1")
	public static final void closeFinally(@Nullable Closeable closeable, @Nullable Throwable throwable) throws IOException {
		if (closeable != null) {
			if (throwable == null) {
				closeable.close();
			} else {
				try {
					closeable.close();
				} catch (Throwable t) {
					ExceptionsKt.addSuppressed(throwable, t);
				}
			}
		}
	}
}
