/*
 * Seeds two generators alike and checks that 100 draws of nextInt(6) match pairwise and stay
 * within 0 to 5.
 */
package app.random;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's pseudo-random generator. */
public class RandomGeneratorTest {

    @Test
    public void sameSeedSameSequenceWithinBounds() {
        RandomGenerator first = new RandomGenerator();
        RandomGenerator second = new RandomGenerator();
        first.setSeed(42);
        second.setSeed(42);
        for (int i = 0; i < 100; i++) {
            int drawn = first.nextInt(6);
            assertEquals(drawn, second.nextInt(6));
            // Checking only first's draw is enough, since second's equals it.
            assertTrue(drawn >= 0 && drawn < 6);
        }
    }
}
