/*
 * Holds one administrator account record as public fields, joining plain account data with nested
 * agent, avatar and driver records whose types are declared in other bean classes.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.me.bean.DriverListBean;

import java.io.Serializable;

public class AdminBean extends Entity implements Serializable {

    public Object address;
    public TaskDetailsBean.DataBean.AgentAdminBean agent;
    public DriverListBean.DataBean.ItemsBean.AvatarBean avatar;
    public Object avatar_id;
    public Object creator;
    public String ctime;
    /**
     * Holds a DriverAdminBean, whose admin field is typed AdminBean, so the two types can nest
     * each other.
     */
    public DriverAdminBean driver;
    public int id;
    public int is_blocked;
    public String memo;
    public String mobile;
    public String mtime;
    public String name;
    public String reg_from;
    public int role_id;
    public String role_name;
    public int status;
    public int type;
}
