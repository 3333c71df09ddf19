/*
 * Hotel entry holding a title and an image string.
 */
package ru.ralvodex.mz.network.entities;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class Hotel {

    public abstract String title();
    public abstract String image();

}
