// Stand-in for the LifecycleRegistry that androidx Fragment and FragmentActivity keep (lifecycle-runtime).
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycling;

import java.util.ArrayList;
import java.util.List;

/**
 * The lifecycle of one owner. The owner reports each event through {@link #handle}; every
 * observer is moved step by step to the new state, receiving ON_CREATE..ON_DESTROY in order. An
 * observer added late is first brought up to the current state.
 */
final class OwnerLifecycle extends Lifecycle {

    private static final class Entry {
        final LifecycleObserver observer;
        final LifecycleEventObserver target;
        State state;

        Entry(LifecycleObserver observer, State state) {
            this.observer = observer;
            this.target = Lifecycling.lifecycleEventObserver(observer);
            this.state = state;
        }
    }

    private final LifecycleOwner owner;
    private final List<Entry> entries = new ArrayList<>();
    private State state = State.INITIALIZED;

    OwnerLifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (find(observer) != null) {
            return;
        }
        Entry entry = new Entry(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        entries.add(entry);
        sync(entry);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        Entry entry = find(observer);
        if (entry != null) {
            entries.remove(entry);
        }
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    void handle(Event event) {
        state = event.getTargetState();
        // Observers are synced in the order they were added, whether the state rises or falls; the
        // library's LifecycleRegistry walks them in reverse order when moving down, so the
        // observer added last is stopped or destroyed first there.
        for (Entry entry : new ArrayList<>(entries)) {
            if (entries.contains(entry)) {
                sync(entry);
            }
        }
    }

    private void sync(Entry entry) {
        while (entry.state.compareTo(state) < 0 && entries.contains(entry)) {
            Event up = Event.upFrom(entry.state);
            entry.state = up.getTargetState();
            entry.target.onStateChanged(owner, up);
        }
        while (entry.state.compareTo(state) > 0 && entries.contains(entry)) {
            Event down = Event.downFrom(entry.state);
            entry.state = down.getTargetState();
            entry.target.onStateChanged(owner, down);
        }
    }

    private Entry find(LifecycleObserver observer) {
        for (Entry entry : entries) {
            if (entry.observer == observer) {
                return entry;
            }
        }
        return null;
    }
}
