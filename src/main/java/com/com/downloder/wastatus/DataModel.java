/*
 * Holds a name and a path, both set once in the constructor and only read afterwards.
 */
package com.com.downloder.wastatus;

public class DataModel {
    private String name;
    private String path;

    public DataModel(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public String getName() {
        return this.name;
    }
}
