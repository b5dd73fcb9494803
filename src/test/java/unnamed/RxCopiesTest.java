/*
 * Runs the copied operators on plain RxJava 2 sources and checks what they emit with test
 * observers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import io.reactivex.Observable;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The RxJava operator copies over the real RxJava 2 base classes.
 */
public class RxCopiesTest {
    @Test
    public void skipLastAndAfterNextOperators() {
        // Of 1 to 5, the last 2 are dropped, which leaves 1, 2, 3.
        new TakeLastOperator<>(Observable.range(1, 5), 2).test().assertResult(1, 2, 3);

        List<Integer> seen = new ArrayList<>();
        // seen::add serves as the filter predicate: it records each item and returns true, so both
        // items pass.
        new ObservableHide<>(new ObservableFilter<>(Observable.just(7, 8), seen::add)).test().assertResult(7, 8);
        assertEquals(List.of(7, 8), seen);
    }
}
