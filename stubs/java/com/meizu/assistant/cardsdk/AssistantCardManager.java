// Stand-in for the Flyme assistant card SDK's AssistantCardManager: the host side of the card. Updates go
// to CARDS (the views the assistant would show, by card id; an empty card is removed).
package com.meizu.assistant.cardsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AssistantCardManager {
    public static final Map<String, RemoteViews> CARDS = new ConcurrentHashMap<>();

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("assistant_cards", Context.MODE_PRIVATE);
    }

    public static boolean isCardEnabled(Context context, String cardId) {
        return prefs(context).getBoolean(cardId, false);
    }

    public static void updateCard(Context context, String cardId, RemoteViews views) {
        CARDS.put(cardId, views);
    }

    public static void updateCardToEmpty(Context context, String cardId) {
        CARDS.remove(cardId);
    }
}
