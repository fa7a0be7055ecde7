// Stand-in for the Meizu ad plugin's AdData: one loaded ad (the stand-in plugin never makes one).
package com.meizu.advertise.plugin.data;

public interface AdData {
}
