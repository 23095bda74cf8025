package com.belrera.shipper.common.bean;

import com.bean.Entity;

public class MeBean extends Entity {
    /**
     * address :
     * avatar : 1358
     * avatar_id : 1358
     * creator : 1
     * ctime : 2022-11-15T10:23:01
     * id : 7
     * is_blocked : 0
     * memo : string
     * mtime : 2022-12-19T16:08:21
     * name : string
     * reg_from : 1
     * role_id : 304
     * role_name : string
     * status : 1
     * type : 0
     */

    public Object address;
    public Object avatar;
    public Object avatar_id;
    public Object creator;
    public String ctime;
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
