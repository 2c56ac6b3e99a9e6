/*
 * Delivery address with ids for province, city and area, their names, the street detail, contact
 * and default flag; most fields have setters. Identity comes from da_id: equals and hashCode both
 * use it, so an instance works as a HashSet or HashMap key and with List.indexOf or contains.
 * Calling setDa_id on an instance already stored in a hash set or map leaves it in the wrong
 * bucket, so remove it first.
 */
package com.welridex.alliance.entity;

/**
 * 收货地址
 */
public class SelectAddress extends BaseEntity {
    private String da_id;
    private String address_id;
    private String contact;
    private String tel;
    private String province_id;
    private String city_id;
    private String area_id;
    private String province;
    private String city;
    private String area;
    private String detail;
    /**
     * A string, so compare with "1".equals(getIsDefault()).
     */
    private String isDefault;//1 默认地址

    public String getDa_id() {
        return da_id;
    }

    public void setDa_id(String da_id) {
        this.da_id = da_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getIsDefault() {
        return isDefault;
    }

    /**
     * 同一 da_id 即为同一地址，经 Intent 传回的副本也能在列表中找到
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null da_id makes the object equal only to itself, through the identity check above.
        if (!(o instanceof SelectAddress) || da_id == null) {
            return false;
        }
        // E.g. two copies both with da_id "7" are equal even if contact or detail differ.
        return da_id.equals(((SelectAddress) o).da_id);
    }

    @Override
    public int hashCode() {
        // Matches equals: with da_id set, equal objects share its hash, and without it the
        // identity hash pairs with identity-only equality.
        return da_id == null ? System.identityHashCode(this) : da_id.hashCode();
    }
}
