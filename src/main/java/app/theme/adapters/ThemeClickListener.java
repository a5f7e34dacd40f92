/*
 * Switches the preview to the tapped theme and restarts frame generation for it; tapping the theme
 * already selected does nothing.
 */
package app.theme.adapters;

import android.content.Intent;
import android.view.View;

import zalledex.diwali.photo.videomaker.Service.ImageCreatorService;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

public class ThemeClickListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final int position;

    public ThemeClickListener(ThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.themes.get(position) != MyApplication.selectedTheme) {
            // saveTheme gets the old theme's name before selectedTheme is reassigned, so the
            // background delete targets the folder of the theme being left.
            adapter.saveTheme(MyApplication.selectedTheme.toString());
            // The shared videoImages list is cleared before the new theme is set.
            MyApplication.videoImages.clear();

            MyApplication.selectedTheme = adapter.themes.get(position);

            adapter.app.setCurrentTheme(adapter.activity, MyApplication.selectedTheme.toString());
            adapter.activity.resetAndReload();

            Intent intent = new Intent(adapter.activity, ImageCreatorService.class);
            // The service receives the theme name read back from the app, not the enum value
            // itself.
            intent.putExtra("selected_theme", adapter.app.getSelectedTheme(adapter.activity));
            adapter.activity.startService(intent);

            // notify the adapter's observers that the data changed
            adapter.notifyDataSetChanged();
        }
    }
}
