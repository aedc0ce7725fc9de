package com.elnono.secretdj.api.model.common;

import java.io.Serializable;

/**
 * One row of a section: its text, picture and data. Serializable because the fragments pass it in
 * their arguments.
 */
public class ItemsItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String text;
    public Image image;
    public Data data;
}
