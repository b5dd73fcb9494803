/*
 * Runs a unit of work on the calling thread or on a supplied ExecutorService, and reports the
 * outcome through a shared xr1 instance. execute prepares that instance first. runTask then wraps
 * the subclass's doWork so that success and every exception are recorded on the same xr1 before
 * any exception is rethrown. Subclasses supply the work, its total and its mode.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * 后台任务抽象类
 *
 */
public abstract class AbstractBackgroundTask<T> {
    private ExecutorService executorService;

    private boolean runInBackground;

    private xr1 state;

    /**
     * 构造函数
     *
     * @param builder 建造者
     */
    public AbstractBackgroundTask(Builder2 builder) {
        this.state = builder.state;
        this.runInBackground = builder.runInBackground;
        this.executorService = builder.executorService;
    }

    /**
     * 执行
     *
     * @param data 数据
     * @throws xp1 执行失败时抛出
     */
    public void execute(T data) throws xp1 {
        state.b();
        state.a(xr1.b.BUSY);
        state.a(getMode());

        if (!runInBackground) {
            runTask(data, state);
        } else {
            // getTotalWork runs on the caller's thread, so an xp1 it throws reaches the caller of
            // execute rather than the pool; only background runs set a total.
            long totalWork = getTotalWork(data);

            //设置当前任务总量
            state.a(totalWork);

            //提交一个任务运行
            executorService.execute(() -> {
                // Nothing waits for this task, so a failure here is visible only through what
                // runTask recorded on state.
                try {
                    runTask(data, state);
                } catch (xp1 ignored) {
                    // ignored as already handled by runTask
                }
            }
            );
        }
    }

    private void runTask(T data, xr1 state) throws xp1 {
        try {
            doWork(data, state);
            state.a();
        } catch (xp1 e) {
            state.a(e);
            throw e;
        } catch (Exception e) {
            state.a(e);
            throw new xp1(e);
        }
    }

    /**
     * Meant to be called from inside doWork. Once state.k() is true it sets CANCELLED and READY
     * and throws; runTask then records that same exception on state before rethrowing it.
     */
    protected void checkCancelled() throws xp1 {
        if (state.k()) {
            state.a(xr1.a.CANCELLED);
            state.a(xr1.b.READY);
            throw new xp1("Task cancelled", xp1.a.TASK_CANCELLED_EXCEPTION);
        }
    }

    /**
     * 获取总的工作量
     */
    protected abstract long getTotalWork(T data) throws xp1;

    /**
     * 获取处理方式
     */
    protected abstract xr1.c getMode();

    /**
     * 执行方法
     *
     * @param data  数据
     * @param state 状态实例
     * @throws IOException IO异常
     */
    protected abstract void doWork(T data, xr1 state) throws IOException;

    /**
     * 建造者
     */
    public static class Builder2 {
        private boolean runInBackground;
        private xr1 state;
        private ExecutorService executorService;

        /**
         * 构造函数
         *
         * @param executorService 线程池
         * @param runInBackground 是否在后台执行
         * @param state           状态实例
         */
        public Builder2(ExecutorService executorService, boolean runInBackground, xr1 state) {
            this.executorService = executorService;
            this.runInBackground = runInBackground;
            this.state = state;
        }
    }
}
