package com.obvotor.nectar.data.bean.my;

/**
 * Immutable pair of a name and an int image value, both set once in the constructor.
 */
public class TableB {

    private String name;
    private int img;

    public TableB(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
