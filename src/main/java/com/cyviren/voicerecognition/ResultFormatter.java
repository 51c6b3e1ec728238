/*
 * Takes only the first cw candidate of each ws segment and concatenates them with no separator.
 * For example, segments with cw words "call", none, and "home" give "callhome".
 */
package com.cyviren.voicerecognition;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the engine's JSON result ({"ws":[{"cw":[{"w":"..","sc":..}]}]}) into plain text: the best
 * candidate word of each segment, joined.
 */
public class ResultFormatter
{
    public static String format(String json)
    {
        StringBuilder text = new StringBuilder();
        if (json == null)
        {
            return "";
        }
        try
        {
            JSONArray ws = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < ws.length(); i++)
            {
                JSONArray cw = ws.getJSONObject(i).getJSONArray("cw");
                if (cw.length() > 0)
                {
                    // optString gives "" when the candidate has no w.
                    text.append(cw.getJSONObject(0).optString("w"));
                }
            }
        } catch (JSONException e)
        {
            // Any malformed part discards the text gathered so far and yields "".
            return "";
        }
        return text.toString();
    }
}
