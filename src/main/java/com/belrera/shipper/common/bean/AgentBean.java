/*
 * Holds an agent's identity, contact and company fields, all private, with no getters or setters
 * declared in this class.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.io.Serializable;

public class AgentBean extends Entity implements Serializable {

    private int admin_id;
    private String company_name;
    private String ctime;
    private String id_number;
    private String mobile;
    private String mtime;
    private String name;
    /**
     * Both card picture fields and the company name are typed Object, so their runtime type must
     * be checked before use.
     */
    private Object pic_card_id1;
    private Object pic_card_id2;
    private int wl_company_id;
    private Object wl_company_name;

}
