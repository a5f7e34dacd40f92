/*
 * Volley success listener that parses the theme list JSON and appends one ThemeItem for each entry
 * of its "data" array to the static bdayThemeDownloadActivity.cachedThemes. It then builds a
 * ThemeAdapter2 over that list and installs it on the activity's theme list view.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayThemeDownloadActivity;

import com.android.volley.Response;
import app.theme.ThemeItem;
import app.theme.adapters.ThemeAdapter2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeListCallback implements Response.Listener<String> {
    public final bdayThemeDownloadActivity activity;
    public ThemeListCallback(bdayThemeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Expected shape: {"data":[{"name":..,"thumb_image":..,"banner_image":..,"image":..},
            // ...]}; a missing key throws JSONException.
            JSONArray array = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                ThemeItem item = new ThemeItem();
                item.name = obj.getString("name");
                item.thumbImage = obj.getString("thumb_image");
                item.bannerImage = obj.getString("banner_image");
                item.image = obj.getString("image");
                // Items are added to whatever cachedThemes already holds; the list is not cleared
                // first.
                bdayThemeDownloadActivity.cachedThemes.add(item);
            }
            bdayThemeDownloadActivity.setThemeAdapter(this.activity,new ThemeAdapter2(bdayThemeDownloadActivity.cachedThemes,
                    this.activity.getApplicationContext(), this.activity));
            bdayThemeDownloadActivity.getThemeList(this.activity).setAdapter(bdayThemeDownloadActivity.getThemeAdapter(this.activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
