/*
 * Holds a code and message; isSuccess is true only when code is 0, and any other value counts as
 * failure.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

public class ResultBean extends Entity {


    /**
     * code : 0
     * message :
     */

    public int code;
    public String message;

    public boolean isSuccess() {
        return code == 0;
    }
}
