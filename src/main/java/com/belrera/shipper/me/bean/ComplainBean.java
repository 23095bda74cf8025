/*
 * Holds one page of complaint records, made up of the pagination state and a list of ComplainItem.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;
import com.bean.PaginationBean;

import java.io.Serializable;
import java.util.List;

public class ComplainBean extends Entity implements Serializable{

    public int code;
    public ComplainData data;
    public String message;

    /**
     * Implements Serializable as well, because serializing the outer bean also walks into this
     * nested object.
     */
    public static class ComplainData  implements Serializable{

        public PaginationBean pagination;
        public List<ComplainItem> items;

    }

}
