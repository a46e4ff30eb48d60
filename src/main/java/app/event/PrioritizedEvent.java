/*
 * Abstract event carrying a payload, an integer code and a priority; both factories build
 * PrioritizedEventImpl instances with a null code.
 */
package app.event;

public abstract class PrioritizedEvent<T> {

    public static <T> PrioritizedEvent<T> ofDefault(T payload) {
            return  new PrioritizedEventImpl<T>(null, payload, Priority.DEFAULT) ;
    }

    public static <T> PrioritizedEvent<T> ofVeryLow(T payload) {

            return new PrioritizedEventImpl<T>(null, payload, Priority.VERY_LOW) ;

    }

    /**
     * The return type is Integer rather than int, so it can be null, as both factories leave it.
     */
    public abstract Integer getCode();
    public abstract T getPayload();
    public abstract Priority getPriority();

}
