package com.meizu.compaign.hybrid.method;

/** What a page receives back: the value, and the serial number of the call it answers. */
public class ResultObject {
    private Object value;
    private String res_sn;

    public void setValue(Object value) {
        this.value = value;
    }

    public void setRes_sn(String res_sn) {
        this.res_sn = res_sn;
    }
}
