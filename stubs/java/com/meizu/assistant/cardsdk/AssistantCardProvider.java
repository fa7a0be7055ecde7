// Stand-in for the Flyme assistant card SDK's AssistantCardProvider: a receiver that the assistant (here:
// anyone sending ACTION_ENABLE_CARD / ACTION_DISABLE_CARD with EXTRA_CARD_ID to the app) tells when its
// card is shown or removed; the state is kept for AssistantCardManager.isCardEnabled.
package com.meizu.assistant.cardsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class AssistantCardProvider extends BroadcastReceiver {
    public static final String ACTION_ENABLE_CARD = "com.meizu.assistant.cardsdk.action.ENABLE_CARD";
    public static final String ACTION_DISABLE_CARD = "com.meizu.assistant.cardsdk.action.DISABLE_CARD";
    public static final String EXTRA_CARD_ID = "card_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        String cardId = intent.getStringExtra(EXTRA_CARD_ID);
        if (ACTION_ENABLE_CARD.equals(intent.getAction())) {
            AssistantCardManager.prefs(context).edit().putBoolean(cardId, true).apply();
            onEnableCard(context, cardId);
        } else if (ACTION_DISABLE_CARD.equals(intent.getAction())) {
            AssistantCardManager.prefs(context).edit().putBoolean(cardId, false).apply();
            onDisableCard(context, cardId);
        }
    }

    protected abstract void onEnableCard(Context context, String cardId);

    protected abstract void onDisableCard(Context context, String cardId);
}
