/*
 * Lazily creates one shared instance by double-checked locking; the second null test inside the
 * lock stops racing threads from creating two.
 */
package unnamed;

public class Singleton
{
    // 对象必须以 volatile 标记
    public volatile static Singleton instance;

    public static Singleton getInstance()
    {
        if (instance == null)
        {
            // Singleton 是正在被锁定的类
            synchronized (Singleton.class)
            {
                if (instance == null)
                    instance = new Singleton();
            }
        }
        return instance;
    }
}
