package com.meizu.pay_base_channel;

public final class R {
    public static final class string {
        public static final int pay_base_channel_access_server_error = 0x7f1002c8;
        public static final int pay_base_channel_pay_fail = 0x7f1002c9;
        public static final int pay_base_channel_pay_success = 0x7f1002ca;
        public static final int pay_base_channel_pay_unknown_error = 0x7f1002cb;
    }
}
