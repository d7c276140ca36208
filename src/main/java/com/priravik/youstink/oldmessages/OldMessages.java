/*
 * Holds one message text; it is created empty and then filled through setMsg.
 */
package com.priravik.youstink.oldmessages;

public class OldMessages {

    private String Msg;


    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }
}
