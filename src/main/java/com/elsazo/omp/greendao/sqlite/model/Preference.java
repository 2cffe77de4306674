/*
 * A plain holder with two constructors and accessors for id, key and value; it has no logic of its
 * own.
 */
package com.elsazo.omp.greendao.sqlite.model;

/**
 * One stored property: its key and its value as a hex string of the serialised object.
 */
public class Preference {
    private Long id;
    private String key;
    private String value;

    public Preference(Long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    /**
     * Leaves every field null, so the setters must fill id, key and value one by one.
     */
    public Preference() {
    }

    public Long getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
