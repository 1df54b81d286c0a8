// Stand-in for Forge, which cannot be had here: an event bus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * A class here, where Forge's IEventBus is an interface, and it has no receiveCanceled option, so
 * no listener ever sees an event once canceled.
 */
public final class IEventBus {
    private record Listener(EventPriority priority, Class<?> type, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(EventPriority priority, Class<T> type, Consumer<? super T> listener) {
        listeners.add(new Listener(priority, type, (Consumer<Event>) listener));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    public void register(Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            if (sub != null && Modifier.isStatic(method.getModifiers())) {
                method.setAccessible(true);
                addListener(sub.priority(), method.getParameterTypes()[0].asSubclass(Event.class), event -> {
                    try {
                        method.invoke(null, event);
                    } catch (ReflectiveOperationException e) {
                        throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e);
                    }
                });
            }
        }
    }

    /** Listeners after a cancel are skipped; returns true if canceled. */
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (!event.isCanceled() && listener.type().isInstance(event)) {
                listener.call().accept(event);
            }
        }
        return event.isCanceled();
    }
}
