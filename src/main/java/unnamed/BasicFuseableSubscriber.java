/*
 * Base for a subscriber that sits between an upstream Flowable and a downstream subscriber, and
 * can offer itself downstream as a fusable queue. onSubscribe stores the upstream and remembers it
 * as a queue when it is one. Unless a subclass vetoes through c(), it then passes itself
 * downstream and calls the b() hook. Terminal events pass through at most once, guarded by done.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscription;

/**
 * 类的描述 : 可融合订阅者的基础实现
 *
 * @param <T> input value type
 * @param <R> output value type
 */
public abstract class BasicFuseableSubscriber<T, R> implements FlowableSubscriber<T>, QueueSubscription<R> {
    protected final FlowableSubscriber<? super R> downstream;

    protected Subscription upstream;

    protected QueueSubscription<T> queueSubscription;

    protected int sourceMode;

    protected boolean done;

    public BasicFuseableSubscriber(FlowableSubscriber<? super R> actual) {
        this.downstream = actual;
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // validate refuses a second subscription while one is held, so a repeated onSubscribe
        // leaves the first upstream in place.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof QueueSubscription) {
                this.queueSubscription = (QueueSubscription<T>) s;
            }
            if (c()) {
                downstream.onSubscribe(this);
                b();
            }
        }
    }

    /**
     * 下游收到订阅后调用
     */
    protected void b() {}

    /**
     * 返回 false 时不通知下游订阅
     *
     * @return 是否通知下游
     */
    protected boolean c() { return true; }

    /**
     * Fatal errors are rethrown first. Otherwise the upstream is cancelled before the error goes
     * downstream, so no further items arrive.
     */
    protected final void fail(Throwable cause) {
        Exceptions.throwIfFatal(cause);
        upstream.cancel();
        onError(cause);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public void clear() {
        // clear and isEmpty need queueSubscription, which is set only when the upstream was a
        // QueueSubscription.
        queueSubscription.clear();
    }

    @Override
    public boolean isEmpty() {
        return queueSubscription.isEmpty();
    }

    /**
     * Items are pulled from upstream through the queue, never pushed in, so both offer forms
     * throw.
     */
    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(R value1, R value2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @SuppressWarnings("unchecked")
    protected final int b(int mode) {
        QueueSubscription<T> qs = queueSubscription;
        // 模式不含标志位 4 时才向上游请求融合
        if (qs != null && (mode & 4) == 0) {
            // sourceMode changes only on a nonzero answer. Example: mode 3 with the upstream
            // answering 1 sets sourceMode to 1 and returns 1; mode 6 skips the upstream and
            // returns 0.
            int m = qs.requestFusion(mode);
            if (m != 0) {
                sourceMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    @Override
    public void onError(Throwable t) {
        // A second error after termination goes to the global RxJavaPlugins handler instead of
        // downstream.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }
}
