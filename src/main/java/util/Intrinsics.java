package util;

/**
 * Null and equality checks used by code converted from Kotlin: the same checks that the Kotlin
 * compiler puts at the start of a method, throwing as soon as a value that must be present is null.
 */
public class Intrinsics {

	private Intrinsics() {
	}

	/** Fails when a value the caller expects to be present is null. */
	public static void checkNotNull(Object object) {
		if (object == null) {
			throw sanitize(new NullPointerException());
		}
	}

	/** Fails when a non-null parameter was handed null. */
	public static void checkNotNullParameter(Object value, String paramName) {
		if (value == null) {
			StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
			throw sanitize(new NullPointerException("Parameter specified as non-null is null: method "
					+ caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName));
		}
	}

	/** Fails when an expression that must give a value gave null. */
	public static void checkNotNullExpressionValue(Object value, String expression) {
		if (value == null) {
			throw sanitize(new NullPointerException(expression + " must not be null"));
		}
	}

	/** Null-safe equality: two nulls are equal, one null is not. */
	public static boolean areEqual(Object first, Object second) {
		return first == null ? second == null : first.equals(second);
	}

	/** Joins a text and a value, a null text reading "null". */
	public static String stringPlus(String self, Object other) {
		return self + other;
	}

	/** Reports a late-initialized property read before it was set. */
	public static void throwUninitializedPropertyAccessException(String propertyName) {
		throw sanitize(new IllegalStateException("lateinit property " + propertyName + " has not been initialized"));
	}

	private static <T extends Throwable> T sanitize(T throwable) {
		StackTraceElement[] stack = throwable.getStackTrace();
		int start = 0;
		while (start < stack.length && Intrinsics.class.getName().equals(stack[start].getClassName())) {
			start++;
		}
		StackTraceElement[] trimmed = new StackTraceElement[stack.length - start];
		System.arraycopy(stack, start, trimmed, 0, trimmed.length);
		throwable.setStackTrace(trimmed);
		return throwable;
	}
}
