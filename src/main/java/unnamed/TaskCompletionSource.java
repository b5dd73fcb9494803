/*
 * Wraps one instance of i that getTask returns as the task; setResult and setException forward to
 * its a overloads, and the TaskTrigger constructor registers a runnable that calls its f method.
 */
package unnamed;

import com.huawei.hmf.tasks.a.i;

public class TaskCompletionSource<TResult>
{
    private final i<TResult> source = new i<TResult>();

    public TaskCompletionSource()
    {
    }

    public TaskCompletionSource(TaskTrigger executor)
    {
        executor.register(new Runnable()
        {
            @Override
            public void run()
            {
                source.f();
            }
        });
    }

    public HuaweiAuthResult<TResult> getTask()
    {
        return source;
    }

    public void setException(Exception e)
    {
        source.a(e);
    }

    public void setResult(TResult result)
    {
        source.a(result);
    }
}
