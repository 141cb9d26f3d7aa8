/*
 * Stand-in for the Rak library (io.isfaaghyth.rak), which no registry here serves: a small
 * key-value store that keeps each value as a Java-serialized file in the app's files folder, so
 * values outlive a restart of the app.
 */
package io.isfaaghyth.rak;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Rak {

    private static File folder;

    public static void initialize(Context context) {
        folder = new File(context.getFilesDir(), "rak");
        folder.mkdirs();
    }

    /** Stores the value under the key and returns it. */
    public static <T> T entry(String key, T value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalStateException("Rak could not store " + key, e);
        }
        return value;
    }

    /** The stored value, or null when the key has none. */
    public static <T> T grab(String key) {
        return grab(key, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T grab(String key, T defaultValue) {
        File file = new File(folder, key);
        if (!file.exists()) {
            return defaultValue;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Rak could not read " + key, e);
        }
    }
}
