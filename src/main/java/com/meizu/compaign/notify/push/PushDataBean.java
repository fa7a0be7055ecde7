package com.meizu.compaign.notify.push;

import com.meizu.compaign.notify.NotificationBean;

/** A push message; its COMPAIGN part, when present, is a campaign notification. */
class PushDataBean {
    private NotificationBean COMPAIGN;

    public NotificationBean getCOMPAIGN() {
        return COMPAIGN;
    }
}
