/*
 * Holds one goods record as plain mutable fields, each with a getter and setter that only store
 * and return values. Implementing Serializable lets a whole record, including its two image lists,
 * go through Java object serialization. This works because String and ArrayList are serializable
 * as well. Fields that are never set keep Java defaults: zero for the numbers and null for the
 * strings and lists.
 */
package com.elmelin.householdpowerplants.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsDetail implements Serializable {

    /**
     * Field names keep their capitals and underscores, and each accessor follows that spelling;
     * for example Quantity_sale is read by getQuantity_sale and written by setQuantity_sale.
     */
    private int Id;
    private String Describe;
    private String Thumbnail;
    /**
     * Quantity and Quantity_sale are separate counts with no check between them, and the setters
     * accept any int, including negatives.
     */
    private int Quantity;
    private int Quantity_sale;
    /**
     * Prices are stored as double; nothing in this class rounds, limits or compares them, so any
     * value passed in, negative or fractional, is kept as given.
     */
    private double Price_market;
    private double Price_sell;
    private String Specifications;
    private String Color;
    private int Limits;
    private int Types;
    private int Status;
    private int Sort;
    private int Update_uid;
    private int Updated;
    private int Create_uid;
    private int Created;

    /**
     * The image lists are declared as ArrayList rather than List, so the field type itself is
     * serializable; they stay null until a setter supplies one.
     */
    private ArrayList<String> ImgHead;
    private ArrayList<String> ImgFoot;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public int getQuantity_sale() {
        return Quantity_sale;
    }

    public void setQuantity_sale(int quantity_sale) {
        Quantity_sale = quantity_sale;
    }

    public double getPrice_market() {
        return Price_market;
    }

    public void setPrice_market(double price_market) {
        Price_market = price_market;
    }

    public double getPrice_sell() {
        return Price_sell;
    }

    public void setPrice_sell(double price_sell) {
        Price_sell = price_sell;
    }

    public String getSpecifications() {
        return Specifications;
    }

    public void setSpecifications(String specifications) {
        Specifications = specifications;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public int getLimits() {
        return Limits;
    }

    public void setLimits(int limits) {
        Limits = limits;
    }

    public int getTypes() {
        return Types;
    }

    public void setTypes(int types) {
        Types = types;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public int getUpdate_uid() {
        return Update_uid;
    }

    public void setUpdate_uid(int update_uid) {
        Update_uid = update_uid;
    }

    public int getUpdated() {
        return Updated;
    }

    public void setUpdated(int updated) {
        Updated = updated;
    }

    public int getCreate_uid() {
        return Create_uid;
    }

    public void setCreate_uid(int create_uid) {
        Create_uid = create_uid;
    }

    public int getCreated() {
        return Created;
    }

    public void setCreated(int created) {
        Created = created;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this record
     * too.
     */
    public ArrayList<String> getImgHead() {
        return ImgHead;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show up
     * here; null is accepted.
     */
    public void setImgHead(ArrayList<String> imgHead) {
        ImgHead = imgHead;
    }

    public ArrayList<String> getImgFoot() {
        return ImgFoot;
    }

    public void setImgFoot(ArrayList<String> imgFoot) {
        ImgFoot = imgFoot;
    }
}
