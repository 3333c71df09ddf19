/*
 * Wraps a list of tour options behind one accessor.
 */
package ru.ralvodex.mz.network.entities.tour;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class TourOptionsWrapper {
    public abstract List<TourOption> Options();
}
