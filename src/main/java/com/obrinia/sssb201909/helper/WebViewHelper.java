/*
 * Builds a URL from a fixed server base, a relative address and query parameters, then opens
 * WebViewActivity with it under the "web_url" extra. toActivity posts a navigation event on
 * EventBus, while skipActivity starts the activity directly from the given context.
 */
package com.obrinia.sssb201909.helper;

import android.content.Context;
import android.content.Intent;

import com.obrinia.sssb201909.part.event.SkipEventForHomeEvent;
import com.obrinia.sssb201909.test.LL;
import com.obrinia.sssb201909.ui.WebViewActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class WebViewHelper {
    private HashMap<String, String> map = new HashMap<>();

    private String address = "";


    public WebViewHelper addParams(String key, String value) {
        if (map == null) {
            map = new HashMap<>();
        }
        // A repeated key overwrites the earlier value.
        map.put(key, value);
        return this;

    }


    public WebViewHelper setAddress(String address) {
        this.address = address;
        return this;
    }

    public void toActivity() {

        StringBuilder builder = new StringBuilder();

        builder.append("http://server.example:9092/");
        builder.append(address);

        // Parameters follow HashMap order, which is unspecified; "?" comes before the first and
        // "&" separates the rest, so {id=5} with address "a.html" gives the base plus
        // "a.html?id=5".
        int index = 0;
        for (String key : map.keySet()) {
            if (index == 0) {
                builder.append("?");
            }

            builder.append(key);
            builder.append("=");
            // Values are appended without encoding, and a null value becomes the text "null".
            builder.append(map.get(key));
            if (index < map.size() - 1) {
                builder.append("&");
            }
            index++;
        }

        EventBus.getDefault().post(new SkipEventForHomeEvent().target(WebViewActivity.class).putExtra("web_url", builder.toString()));
        LL.V("Web Url=" + builder.toString());
    }

    public void skipActivity(Context context) {

        StringBuilder builder = new StringBuilder();

        // The URL is assembled the same way as in toActivity, so a change to the format must be
        // made in both methods.
        builder.append("http://server.example:9092/");
        builder.append(address);

        int index = 0;
        for (String key : map.keySet()) {
            if (index == 0) {
                builder.append("?");
            }

            builder.append(key);
            builder.append("=");
            builder.append(map.get(key));
            if (index < map.size() - 1) {
                builder.append("&");
            }
            index++;
        }

        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("web_url", builder.toString()));
        LL.V("Web Url=" + builder.toString());

    }
}
