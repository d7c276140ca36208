/*
 * Holds one message string; the package-private constructor means only this package can create
 * instances.
 */
package com.priravik.youstink.message;

public class Message {
	
	private String Msg;

	Message(String userMsg) {
		Msg = userMsg;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String Msg) {
		this.Msg = Msg;
	}
}
