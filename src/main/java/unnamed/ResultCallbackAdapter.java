/*
 * Bridges a result callback. onResult passes the message status to the CompletionSource with no
 * result value, and onFinished releases the Session.
 */
package unnamed;

public final class ResultCallbackAdapter extends ResultCallbackBase {
    public final CompletionSource listener;
    public final Session session;

    public ResultCallbackAdapter(CompletionSource listener, Session session) {
        super();
        this.listener = listener;
        this.session = session;
    }

    @Override
    public final void onResult(ResultMessage message) {
        TaskResults.setResult(message.status, null, this.listener);
    }

    @Override
    public final void onFinished() {
        this.session.release();
    }
}
