package com.meizu.nowpay_sdk_wrapper;

public final class R {
    public static final class string {
        public static final int pay_base_channel_access_server_error = 2131755720;
        public static final int pay_base_channel_pay_fail = 2131755721;
        public static final int pay_base_channel_pay_success = 2131755722;
        public static final int pay_base_channel_pay_unknown_error = 2131755723;
    }
}
