/*
 * Puts local Resolver and Completer types in front of androidx CallbackToFutureAdapter. getFuture
 * wraps the adapter's completer and hands it to the given resolver, and the returned future
 * completes when success or fail is called.
 */
package support.concurrent.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

/** A future that a callback completes (androidx CallbackToFutureAdapter). */
public final class CallbackFuture {

    public interface Resolver<T> {
        Object attachCompleter(Completer<T> builder) throws Exception;
    }

    /** Completes the future. */
    public static final class Completer<T> {
        private final CallbackToFutureAdapter.Completer<T> completer;

        Completer(CallbackToFutureAdapter.Completer<T> completer) {
            this.completer = completer;
        }

        /**
         * Returns false when the future already completed or was cancelled, so only the first
         * result counts.
         */
        public boolean success(T value) {
            return completer.set(value);
        }

        /** Fails the future. */
        public boolean fail(Throwable t) {
            return completer.setException(t);
        }
    }

    /** The future that the resolver's builder completes. */
    public static <T> ListenableFuture<T> getFuture(final Resolver<T> resolver) {
        return CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<T>() {
            @Override
            public Object attachCompleter(CallbackToFutureAdapter.Completer<T> completer) throws Exception {
                // The resolver's return value goes back to the adapter unchanged, and the adapter
                // uses it to label the future.
                return resolver.attachCompleter(new Completer<>(completer));
            }
        });
    }
}
