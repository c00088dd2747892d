/*
 * Wraps one page of goods: a list of GoodsDetail entries plus two ints, Keystart and Hasnext, all
 * stored and returned without checks.
 */
package com.elmelin.householdpowerplants.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsList implements Serializable {

    private int Keystart;
    /**
     * Hasnext is an int, not a boolean, and this class gives no meaning to its values.
     */
    private int Hasnext;

    private ArrayList<GoodsDetail> List;

    public int getKeystart() {
        return Keystart;
    }

    public void setKeystart(int keystart) {
        Keystart = keystart;
    }

    public int getHasnext() {
        return Hasnext;
    }

    public void setHasnext(int hasnext) {
        Hasnext = hasnext;
    }

    /**
     * Returns the held list directly; it is null if never set.
     */
    public ArrayList<GoodsDetail> getList() {
        return List;
    }

    public void setList(ArrayList<GoodsDetail> list) {
        List = list;
    }
}
