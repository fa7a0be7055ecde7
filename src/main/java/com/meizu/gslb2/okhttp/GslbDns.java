/*
 * Resolves hostnames for OkHttp through GslbManager. getIpInfo converts a host using per-host
 * parameters from GlobalConfiguration. lookup turns a returned IpInfo into one address, or falls
 * back to the system resolver when there is none.
 */
package com.meizu.gslb2.okhttp;

import com.meizu.gslb2.GlobalConfiguration;
import com.meizu.gslb2.GslbManager;
import com.meizu.gslb2.IPHelper;
import com.meizu.gslb2.IpInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;

class GslbDns implements Dns {

    private GslbManager gslbManager;

    GslbDns(GslbManager gslbManager) {
        this.gslbManager = gslbManager;
    }

    /**
     * Returns null for hosts that are already IP literals; otherwise returns whatever
     * GslbManager.convert gives, which may also be null.
     */
    public IpInfo getIpInfo(String host) {
        // 如果是IP，直接返回null
        if (IPHelper.isMatch(host)) return null;

        GlobalConfiguration config = GlobalConfiguration.getInstance();

        // 获取客户实现的获取参数方法
        Map<String, String> customerParams = config.getCustomerParams(host);

        // 转化URL为IP
        return gslbManager.convert(host, customerParams);

    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        IpInfo ipInfo = getIpInfo(hostname);

        List<InetAddress> inetAddressList = null;

        if (ipInfo != null) {
            inetAddressList = new ArrayList<>();
            inetAddressList.add(InetAddress.getByName(ipInfo.getIp()));
        }

        try {
            // A null IpInfo selects Dns.SYSTEM. Its IllegalArgumentException is rethrown as
            // UnknownHostException, so callers only see the exception the Dns contract declares.
            return inetAddressList == null ? Dns.SYSTEM.lookup(hostname) : inetAddressList;
        } catch (IllegalArgumentException e) {
            throw new UnknownHostException(e.getMessage());
        }
    }
}
