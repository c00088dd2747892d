/*
 * Pairs one OrderInfo with a list of Messages entries under the field guochen; writing it with
 * Java serialization succeeds only if OrderInfo, Messages and the list's runtime class are
 * serializable as well.
 */
package com.elmelin.householdpowerplants.network.bean;

import java.io.Serializable;
import java.util.List;

public class OrderResponse implements Serializable {

    private OrderInfo order;
    private List<Messages> guochen;

    public OrderInfo getOrder() {
        return order;
    }

    public void setOrder(OrderInfo order) {
        this.order = order;
    }

    public List<Messages> getGuochen() {
        return guochen;
    }

    public void setGuochen(List<Messages> guochen) {
        this.guochen = guochen;
    }

    @Override
    public String toString() {
        return "OrderResponse{" +
                "order=" + order +
                ", guochen=" + guochen +
                '}';
    }
}
