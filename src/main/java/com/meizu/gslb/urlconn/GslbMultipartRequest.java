package com.meizu.gslb.urlconn;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A request whose body the subclass writes itself; it is always sent as a POST.
 */
abstract class GslbMultipartRequest extends GslbRequest {
    GslbMultipartRequest(String url) {
        super(url);
    }

    abstract void writeTo(DataOutputStream out) throws IOException;
}
