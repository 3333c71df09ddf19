package ru.ralvodex.mz.ui.tourists.entities;

import ru.ralvodex.mz.network.entities.Price;

/**
 * One choosable item of an option: a check option itself, or an item of a selector. isSelected
 * is the state the item starts with.
 */
public final class UITourOptionItem {
    public final String id;
    public final String name;
    public final Price price;
    public final boolean isSelected;

    public UITourOptionItem(String id, String name, Price price, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.isSelected = isSelected;
    }
}
