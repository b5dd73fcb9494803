/*
 * Forms a base for subscribers that sit between an upstream Subscription and a Subscriber2 and may
 * fuse with a QueueSubscription upstream. onSubscribe stores the upstream and keeps it as queue
 * when it supports queuing. If canStart allows, it then hands itself downstream before calling
 * onStart. request and cancel go to upstream, clear and isEmpty go to queue, and offer and
 * compareElements always throw. The done flag lets only the first terminal signal reach
 * downstream.
 */
package unnamed;

public abstract class BasicFuseableSubscriber2 <T, R> implements FlowableSubscriber<T>, QueueSubscription<R> {

    protected final Subscriber2 <? super R> downstream;

    protected Subscription upstream;

    protected QueueSubscription<T> queue;

    protected boolean done;

    protected int sourceMode;

    public BasicFuseableSubscriber2(Subscriber2 <? super R> actual) {
        this.downstream = actual;
    }
    //步骤1：实现订阅逻辑
    @Override
    public final void onSubscribe(Subscription s) {
        //步骤1——1：校验上游订阅
        if (!(CustomerFlowSubscriptionRelay.a(this.upstream, s))) {
            return;
        }
        //步骤1——2：记录 源头订阅
        this.upstream = s;
        // When s is not a QueueSubscription, queue stays null and requestFusion answers 0 without
        // asking upstream.
        if (s instanceof QueueSubscription) {
            this.queue = (QueueSubscription<T>) s;
        }
        //步骤1——3：判断是否可以开始
        if (!canStart()) {
            // Returning here means downstream never receives this subscriber and onStart never
            // runs, so a subclass can hold back start-up.
            return;
        }
        //步骤1——4：将当前订阅器传给下游并开始
        downstream.a(this);
        // onStart runs only after downstream holds the subscription, so requests made from onStart
        // already have a receiver.
        onStart();
    }

    protected void onStart() {
    }

    protected boolean canStart() {
        return true;
    }

    protected final void fail(Throwable t) {
        ExceptionsHelper.b(t);
        upstream.cancel();
        onError(t);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    protected final int requestFusion(int mode) {
        QueueSubscription<T> qs = queue;
        // mode 4 (boundary) is never passed upstream
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestMode(mode);
            if (m != 0) {
                // Example: mode 3 passes the bit-4 test and reaches upstream, while mode 7 yields
                // 0 at once. A zero reply keeps the earlier sourceMode.
                sourceMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public void request(long n) {
        upstream.b(n);
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorHandlerPlugins.b(t);
            return;
        }
        done = true;
        downstream.a(t);
    }

    @Override
    public void onComplete() {
        if (!done) {
            done = true;
            downstream.a();
        }
    }

    @Override
    public final boolean compareElements(R o1, R o2) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
