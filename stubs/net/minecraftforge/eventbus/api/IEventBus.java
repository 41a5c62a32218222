// Stand-in for Forge 47's IEventBus: listeners by event type, called in the order they came.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public interface IEventBus {
    /** Adds the static @SubscribeEvent methods of a class, each for its parameter's event type. */
    void register(Object target);
    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);
    /** Returns whether the event was cancelled. */
    boolean post(Event event);

    static IEventBus create() {
        List<Object[]> listeners = new ArrayList<>();
        return new IEventBus() {
            @Override public void register(Object target) {
                for (Method m : ((Class<?>) target).getMethods())
                    if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()))
                        listeners.add(new Object[]{m.getParameterTypes()[0], (Consumer<Event>) e -> {
                            try { m.invoke(null, e); } catch (ReflectiveOperationException x) { throw new IllegalStateException(x.getCause()); }
                        }});
            }
            @Override public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) { listeners.add(new Object[]{type, listener}); }
            @SuppressWarnings("unchecked")
            @Override public boolean post(Event event) {
                for (Object[] l : List.copyOf(listeners)) if (((Class<?>) l[0]).isInstance(event)) ((Consumer<Event>) l[1]).accept(event);
                return event.isCanceled();
            }
        };
    }
}
