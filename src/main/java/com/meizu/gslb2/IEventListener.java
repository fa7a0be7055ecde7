package com.meizu.gslb2;

import java.util.List;

/**
 * Told of each GSLB answer and of how the app's requests through its IPs go.
 */
public interface IEventListener {
    /** fromLocalOrFailure: the IPs came from the stored answer, not the server. */
    void onGslbResponse(String domain, List<String> ipList, boolean fromLocalOrFailure);

    /** ip is null when the domain could not be converted. */
    void onAppConvertResult(String domain, String ip);

    void onAppIpResponseCode(String domain, String ip, int responseCode);

    void onAppIpResponseException(String domain, String ip, Exception e);
}
