/*
 * A category's id and name; items refer to one through categoryId.
 */
package com.pelbedex.flexyandroid.model;

import java.io.Serializable;

public class Category implements Serializable {

    public int id;
    public String description;
}
