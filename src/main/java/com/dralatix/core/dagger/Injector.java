package com.dralatix.core.dagger;

import dagger.ObjectGraph;

/**
 * Fills the @Inject fields of the classes that the modules name, from a Dagger object graph.
 */
public class Injector {

    private final ObjectGraph mObjectGraph;

    public Injector(Object... modules) {
        mObjectGraph = ObjectGraph.create(modules);
    }

    public <T> T inject(T instance) {
        return mObjectGraph.inject(instance);
    }
}
