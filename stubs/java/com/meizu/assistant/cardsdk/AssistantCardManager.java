// Stand-in for the Flyme assistant card SDK's AssistantCardManager: the host side of the card. Updates go
// to CARDS (the views the assistant would show, by card id; an empty card is removed), each update logged
// with the texts the card shows.
package com.meizu.assistant.cardsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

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
        Log.i("AssistantCard", cardId + " shows " + texts(views.apply(context, null)));
    }

    /** The texts a card's views show, in order, as the assistant would draw them. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? "\"" + ((TextView) view).getText() + "\" " : "";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    public static void updateCardToEmpty(Context context, String cardId) {
        CARDS.remove(cardId);
    }
}
