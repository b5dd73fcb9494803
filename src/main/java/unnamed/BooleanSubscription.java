package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import org.reactivestreams.Subscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * represents a suscription -> cancel true
 * 记录suscription是否cancel, default false
 *
 */
public final class BooleanSubscription extends AtomicBoolean implements Subscription
{
	private static final long serialVersionUID = -8127758972444290902L;

	/**
	 * 判断Subscription是否cancel.
	 * @return AtomicBoolean成员的get方法
	 */
	public boolean isCancelled() {
		return get();
	}

	/**
	 * 校验请求数量.
	 * @param n The request amount
	 */
	public void request(long n) {
		// This only validates n; no demand is recorded.
		SubscriptionHelper.validate(n);
	}

	/**
	 * 取消Subscription, boolean true.
	 */
	public void cancel() {
		//继承的AtomicBoolean方法, 使用值true, 永久地设置为给定值.[未立即生效]
		lazySet(true);
	}
   /**
    * 字符串拼接
    * @return the debug string
    */
	@Override
	public String toString() {
		// The cancel flag is written with lazySet, so another thread may briefly still read false
		// here.
		return "BooleanSubscription(cancelled=" + get() + ")";
	}
}
