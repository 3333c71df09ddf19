package ru.ralvodex.mz.network.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import ru.ralvodex.mz.annotations.AutoGson;

/**
 * Lets Gson read abstract value types marked with {@link AutoGson}: such a type is read and
 * written through its AutoParcel_ implementation from the same package.
 */
public class AutoParcelAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Other types are left to the adapters Gson already has.
        if (!rawType.isAnnotationPresent(AutoGson.class)) {
            return null;
        }
        // A nested type A.B (binary name A$B) is implemented by AutoParcel_A_B.
        String name = rawType.getName();
        int packageEnd = name.lastIndexOf('.');
        String autoParcelName = name.substring(0, packageEnd + 1) + "AutoParcel_"
                + name.substring(packageEnd + 1).replace('$', '_');
        try {
            Class<?> autoParcelType = Class.forName(autoParcelName);
            return (TypeAdapter<T>) gson.getAdapter(autoParcelType);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("could not load AutoParcel type " + autoParcelName, e);
        }
    }
}
