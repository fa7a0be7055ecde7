// Stand-in for MuPDF's viewer sample (com.artifex.mupdfdemo) Hit: what a tap on a page hit. The
// stand-in's pages have no links, widgets or annotations.
package com.artifex.mupdfdemo;

public enum Hit {
    Nothing
}
