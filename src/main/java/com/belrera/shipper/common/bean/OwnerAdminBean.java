package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.io.Serializable;

public class OwnerAdminBean extends Entity implements Serializable {


    /**
     * admin :
     * admin_id : 1
     * company_name : 2
     * company_tax : 3
     * ctime : 2022-11-17T18:28:02
     * hz_company_id : 4
     * hz_company_name : 5
     * hz_company_status : 1
     * id_number : string
     * mobile : string
     * mtime : 2023-01-14T21:28:49
     * name : string
     * pic_card_id1 : 0
     * pic_card_id2 : 0
     * task_count : 0
     */

    public AdminBean admin;
    public int admin_id;
    public String company_name;
    public String company_tax;
    public String ctime;
    public int hz_company_id;
    public String hz_company_name;
    public int hz_company_status;
    public String id_number;
    public String mobile;
    public String mtime;
    public String name;
    public PicCardBean picCard1;
    public PicCardBean picCard2;
    public int pic_card_id1;
    public int pic_card_id2;
    public int task_count;

}
