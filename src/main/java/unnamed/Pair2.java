/*
 * Immutable, serializable pair of two values with getters, componentN accessors, a copy factory,
 * and equality and hashing by value. copy$default lets a caller pass only the fields it wants
 * changed and take the rest from an existing pair.
 */
package unnamed;

import java.io.Serializable;

public final class Pair2<A, B> implements Serializable
{
    private final A first;
    private final B second;

    public final A getFirst()
    {
        return this.first;
    }

    public final B getSecond()
    {
        return this.second;
    }

    @Override
    @m22
    public String toString()
    {
        // For example, a pair of "a" and 1 prints as "(a, 1)", and null fields print as "null".
        return "(" + this.first + ", " + this.second + ')';
    }


    public Pair2(A first, B second)
    {
        this.first = first;
        this.second = second;
    }

    public final A component1()
    {
        return this.first;
    }

    @m22
    public final Pair2<A, B> copy(A first, B second)
    {
        return new Pair2<>(first, second);
    }

    // Copies the pair, taking the fields whose bits are set in op from the source pair
    public static Pair2 copy$default(Pair2 pair, Object first, Object second, int op, Object marker)
    {
        // Example: op 2 keeps the passed first but takes pair.second, so copy$default(p, x, null,
        // 2, null) yields (x, p.second); marker is never read.
        if ((op & 1) != 0)
        {
            first = pair.first;
        }

        if ((op & 2) != 0)
        {
            second = pair.second;
        }

        return pair.copy(first, second);
    }

    public final B component2()
    {
        return this.second;
    }

    @Override
    public boolean equals(@n22 Object o)
    {
        if (this != o)
        {
            if (o instanceof Pair2)
            {
                Pair2 other = (Pair2) o;
                if (kg1.a(this.first, other.first) && kg1.a(this.second, other.second))
                {
                    return true;
                }
            }

            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    public int hashCode()
    {
        A firstValue = this.first;
        // Null fields count as 0, so first hash 1 and second hash 2 give 1 * 31 + 2 = 33.
        int result = (firstValue != null ? firstValue.hashCode() : 0) * 31;
        B secondValue = this.second;
        return result + (secondValue != null ? secondValue.hashCode() : 0);
    }
}
