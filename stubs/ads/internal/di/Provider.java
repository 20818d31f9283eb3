// Stand-ins for the ad SDK's dependency-injection core (providers, caching, listener sets, executors):
// only what ads/internal/di calls.
package ads.internal.di;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

interface Provider<T> {
    T get();
}

interface InstanceProvider<T> {
    T get();
}

interface ComponentFactory {
    Object get();
}

final class CachingProvider<T> implements Provider<T> {
    private final Provider<T> delegate;
    private T instance;

    CachingProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    public T get() {
        if (instance == null) instance = delegate.get();
        return instance;
    }
}

final class SetProvider implements Provider {
    final List<Provider> individualProviders;
    final List<Provider> collectionProviders;

    SetProvider(List<Provider> individual, List<Provider> collection) {
        individualProviders = individual;
        collectionProviders = collection;
    }

    static SetProviderBuilder builder(int individualSize, int collectionSize) {
        return new SetProviderBuilder(individualSize, collectionSize);
    }

    public Set get() {
        Set set = new HashSet();
        for (Provider p : individualProviders) set.add(p.get());
        for (Provider p : collectionProviders) set.addAll((Set) p.get());
        return set;
    }
}

final class SetProviderBuilder {
    final List<Provider> individualProviders;
    final List<Provider> collectionProviders;

    SetProviderBuilder(int individualSize, int collectionSize) {
        individualProviders = new ArrayList<>(individualSize);
        collectionProviders = new ArrayList<>(collectionSize);
    }

    SetProvider build() {
        return new SetProvider(individualProviders, collectionProviders);
    }
}

final class FrozenSet extends HashSet {
    static FrozenSetBuilder builder(int size) {
        return new FrozenSetBuilder();
    }
}

final class FrozenSetBuilder {
    private final FrozenSet set = new FrozenSet();

    void add(Object item) {
        set.add(item);
    }

    void addAll(Set items) {
        set.addAll(items);
    }

    FrozenSet build() {
        return set;
    }
}

final class ListenerEntry<T> {
    final T listener;
    final Executor executor;

    ListenerEntry(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}

interface TaskRunner extends Executor {
}

final class AdExecutors {
    static final TaskRunner defaultRunner = Runnable::run;
}

final class SignalExecutors {
    static final Provider<Executor> provider = () -> AdExecutors.defaultRunner;
}

final class ListenerExecutors {
    static final Provider<Executor> provider = () -> AdExecutors.defaultRunner;
}
