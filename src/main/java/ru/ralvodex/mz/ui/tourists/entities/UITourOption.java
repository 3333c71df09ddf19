/*
 * Plain holder for an option's id, its name and the item list that a TourOptionSelector offers as
 * choices.
 */
package ru.ralvodex.mz.ui.tourists.entities;

import java.util.List;

public final class UITourOption {
    public final String id;
    public final String name;
    public final List<UITourOptionItem> items;

    public UITourOption(String id, String name, List<UITourOptionItem> items) {
        this.id = id;
        this.name = name;
        this.items = items;
    }
}
