/*
 * Turns a raw error string into a numeric errorCode and an errorMsg kept on the exception. The
 * constructor swaps null for an empty string and passes it to parseErrorCodeAndMessage. That
 * method takes a "code:text" form directly and otherwise falls back to setErrorByMessage, which
 * maps three fixed messages to codes -2, -3 and -4 and anything else to -1 with the text kept.
 * toString reports both fields.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MapException extends Exception {
    /**
     * Checked at the start of each method: when PatchProxy.isSupport reports a replacement, the
     * call goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int errorCode;
    private String errorMsg;


    public MapException(String msg) {
        if(PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "d6c51b8e64e309c6f5444ae952c7c6ca", 6917529027641081856L, new Class[]{String.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "d6c51b8e64e309c6f5444ae952c7c6ca", new Class[]{String.class}, void.class);
            return;
        }
        // Null becomes "" so the split and the string switch never see null; "" ends up as
        // errorCode -1 with an empty errorMsg.
        if(msg==null){
            msg="";
        }
        parseErrorCodeAndMessage(msg);
    }

    /**
     * 根据错误信息对错误类型进行归类
     */
    private void setErrorByMessage(String msg) {
        int errorType = 0;
        if(PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "92695bffe677a0ec2cada7bab16c6922", 4611686018427387904L, new Class[]{String.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "92695bffe677a0ec2cada7bab16c6922", new Class[]{String.class}, void.class);
            return;
        }
        // Two-step mapping, first from message to an internal type and then from type to code; for
        // example, the JSON parse message gives type 1 and then errorCode -3.
        switch (msg) {
            case "网络异常":
                errorType = 0;
                break;
            case "json解析异常":
                errorType = 1;
                break;
            case "SDK底图切换异常":
                errorType = 2;
                break;
            default:
                errorType = -1;
                break;
        }
        switch (errorType) {
            case 0:
                errorCode = -2;
                errorMsg = "网络异常";
                break;
            case 1:
                errorCode = -3;
                errorMsg = "json解析异常";
                break;
            case 2:
                errorCode = -4;
                errorMsg = "SDK底图切换异常";
                break;
            default:
                errorCode = -1;
                errorMsg = msg;

        }

    }

    /**
     *
     * 对错误类型和错误信息做解析 错误信息“错误码:错误信息”
     */
    private void parseErrorCodeAndMessage(String msg) {
        if(PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "c2510cfecb8e2468cac1606fc334521a", 4611686018427387904L, new Class[]{String.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "c2510cfecb8e2468cac1606fc334521a", new Class[]{String.class}, void.class);
            return;
        }
        // split cuts at every colon and drops trailing empty pieces, so "5:" yields one piece and
        // "1:a:b" three; both skip the numeric path and go to the lookup with the whole string,
        // which then gets code -1. "-2:timeout" gives errorCode -2 and errorMsg "timeout".
        String[] msgs = msg.split(":");
        if (msgs.length == 2) {
            // A non-numeric code such as "abc:x" falls through to the name lookup.
            try {
                errorCode = Integer.parseInt(msgs[0]);
                errorMsg = msgs[1];
            } catch (NumberFormatException e) {
                setErrorByMessage(msg);
            }
        } else {
            setErrorByMessage(msg);
        }
    }

    @Override
    public String toString() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1d61ec2126dea947d2ecef96d4a430b1", 4611686018427387904L, new Class[0], String.class)){
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d61ec2126dea947d2ecef96d4a430b1", new Class[0], String.class);
        }
        return "MTMapException{" +
                "errorMsg='" + errorMsg + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }

}
