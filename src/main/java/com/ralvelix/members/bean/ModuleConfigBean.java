/*
 * Holds eight on/off flags, one each for product, page, other, order, cart, search, user and
 * share, with a getter and setter per flag.
 */
package com.ralvelix.members.bean;

public class ModuleConfigBean extends BaseBean{

    /**
     * Every flag starts true, so a freshly built instance reports every area on until a setter
     * turns it off. The fields are package-private, so classes in the same package can also read
     * and write them without the accessors.
     */
    boolean product = true;
    boolean page    = true;
    boolean other   = true;
    boolean order   = true;
    boolean cart    = true;
    boolean search  = true;
    boolean user    = true;
    boolean share   = true;

    public boolean isCart() {
        return cart;
    }

    public boolean isOrder() {
        return order;
    }

    public boolean isOther() {
        return other;
    }

    public boolean isPage() {
        return page;
    }

    public boolean isProduct() {
        return product;
    }

    public boolean isSearch() {
        return search;
    }

    public boolean isShare() {
        return share;
    }

    public boolean isUser() {
        return user;
    }

    public void setCart(boolean cart) {
        this.cart = cart;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }

    public void setOther(boolean other) {
        this.other = other;
    }

    public void setPage(boolean page) {
        this.page = page;
    }

    public void setProduct(boolean product) {
        this.product = product;
    }

    public void setSearch(boolean search) {
        this.search = search;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public void setUser(boolean user) {
        this.user = user;
    }
}
