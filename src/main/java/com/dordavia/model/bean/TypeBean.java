/*
 * Plain holder of a category tab's name, id and thumbnail URL.
 */
package com.dordavia.model.bean;

/**
 * One category tab: its name, its server index and its thumbnail URL (null for "All").
 */
public class TypeBean {
    public String name;
    public String id;
    public String imagethuimb;
}
