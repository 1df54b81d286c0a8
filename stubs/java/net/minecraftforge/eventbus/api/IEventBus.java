// Stand-in for Forge, which cannot be had here: an event bus; BusImpl is the implementation.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    static IEventBus create() {
        return new BusImpl();
    }

    <T extends Event> void addListener(EventPriority priority, Class<T> type, Consumer<? super T> listener);

    /** Registers the class's static @SubscribeEvent methods. */
    void register(Class<?> type);

    /** Calls the listeners of the event's class and superclasses by priority; returns true if canceled. */
    boolean post(Event event);
}
