/*
 * Plain mutable bean: each field starts null, and each setter stores whatever it is given, with no
 * checks.
 */
package com.ok619.bbx.core;

/**
 * One dictionary or ranking record: its type name, code and value.
 */
public class RecordItem {
    private String name;
    private String code;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
