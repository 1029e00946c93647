/*
 * Holds an EventBus reference and an arbitrary payload in final fields.
 */
package unnamed;

public final class BusEvent {
    public final EventBus bus;
    public final Object payload;

    public BusEvent(EventBus bus, Object payload) {
        this.bus = bus;
        this.payload = payload;
    }
}
