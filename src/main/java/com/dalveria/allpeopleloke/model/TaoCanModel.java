/*
 * Holds one VIP package's fields as strings named after the server keys.
 */
package com.dalveria.allpeopleloke.model;

public class TaoCanModel {

    public String vip_id;
    public String vip_name;
    public String vip_describe;
    public String vip_continued;
    public String vip_price;
}
