package unnamed;

import org.reactivestreams.Subscriber;

/**
 * 订阅者与队列协作时使用的状态与操作
 *
 * @param <T> 输入值类型
 * @param <U> 输出值类型
 */
public interface QueueFuseable<T, U> {
    int a(int value);

    boolean a(Subscriber<? super U> actual, T value);

    boolean c();

    boolean d();

    boolean e();

    long f();

    Throwable g();

    long a(long n);

}
