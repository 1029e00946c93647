package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Stands in for EventBus under its short name: {@code f()} is {@code EventBus.getDefault()}.
 */
public final class t51 {

    private t51() {
    }

    public static EventBus f() {
        return EventBus.getDefault();
    }
}
