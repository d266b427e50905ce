package unnamed;

import java.util.concurrent.CompletableFuture;

/** The pending result of a task, completed once. */
public final class CompletionSource extends CompletableFuture<Object> {
}
