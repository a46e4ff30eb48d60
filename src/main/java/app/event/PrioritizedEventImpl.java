/*
 * Immutable PrioritizedEvent holding an integer code (which may be null), a payload and a
 * Priority; the package-private constructor stores them, and each getter returns its field
 * unchanged.
 */
package app.event;

final class PrioritizedEventImpl<T> extends PrioritizedEvent<T> {

    private final Integer code;
    private final T payload;
    private final Priority priority;

    PrioritizedEventImpl(Integer code, T payload, Priority priority) {
        this.code = code;
        this.payload = payload;
        this.priority = priority;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public T getPayload() {
        return payload;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }
}
