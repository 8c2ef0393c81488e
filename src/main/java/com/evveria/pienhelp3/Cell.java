package com.evveria.pienhelp3;

/**
 * One row of the item list: the item's name as its tag.
 */
public class Cell {

    String Tag = "";
    long Id = 0;

    public void setTag(String InputTag) {
        Tag = InputTag;
    }

    public String getTag() {
        return Tag;
    }

    public long getId() {
        return Id;
    }
}
