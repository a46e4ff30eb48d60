/*
 * Checks the two factories of PrioritizedEvent. Each keeps the given payload, leaves the code null
 * and sets the priority its name implies, which also exercises the getters of the implementation.
 */
package app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PrioritizedEventTest {

    @Test
    public void factoriesWrapPayloadWithNullCodeAtTheirPriority() {
        PrioritizedEvent<String> normal = PrioritizedEvent.ofDefault("lesson");
        PrioritizedEvent<String> low = PrioritizedEvent.ofVeryLow("reminder");

        assertNull(normal.getCode());
        assertEquals("lesson", normal.getPayload());
        assertEquals(Priority.DEFAULT, normal.getPriority());
        assertNull(low.getCode());
        assertEquals("reminder", low.getPayload());
        assertEquals(Priority.VERY_LOW, low.getPriority());
    }
}
