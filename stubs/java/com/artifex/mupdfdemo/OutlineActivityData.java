// Stand-in for MuPDF's viewer sample (com.artifex.mupdfdemo) OutlineActivityData: the outline state
// kept for the open document.
package com.artifex.mupdfdemo;

public class OutlineActivityData {
    private static OutlineActivityData singleton;

    public static void set(OutlineActivityData data) {
        singleton = data;
    }
}
