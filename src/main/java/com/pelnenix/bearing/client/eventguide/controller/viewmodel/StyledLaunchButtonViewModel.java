/*
 * Exposes a LaunchItem to a data-bound launch button. The text, hint, tag, image source and
 * fallback image are all read from the item, and the click listener is held for the view. A null
 * item yields empty strings and null image values instead of failing.
 */
package com.pelnenix.bearing.client.eventguide.controller.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.view.View;

import com.pelnenix.bearing.client.model.LaunchItem;
import com.pelnenix.bearing.client.util.resource.loadable.ILoadable;
import com.pelnenix.bearing.client.util.resource.loadable.PendingLoadable;
import com.pelnenix.view.StyledLaunchButton;
import com.pelnenix.view.util.ImageSource;

public class StyledLaunchButtonViewModel extends BaseObservable {
    LaunchItem item;
    View.OnClickListener listener;

    public StyledLaunchButtonViewModel(LaunchItem item) {
        this.item = item;
    }

    public String getText() {
        return item != null ? item.getDisplayName() : "";
    }

    public String getHint() {
        return item != null ? item.getName() : "";
    }

    public Object getTag() {
        return item;
    }

    /**
     * The image source combines the item's asset URL with its icon name.
     */
    public ImageSource getImageSource() {
        if (item != null) {
            final ImageSource.Builder builder = new ImageSource.Builder().assetUrl(item.getAssetUrl());
            builder.iconName(item.getIconName());
            return builder.build();
        }
        return null;
    }

    public ILoadable getFallbackLoadable(Context context) {
        if (item != null) {
            // Only a PendingLoadable offers a fallback; any other loadable, or none, gives null.
            ILoadable loadable = item.getLoadable(context.getResources());
            if (loadable != null && loadable instanceof PendingLoadable) {
                return ((PendingLoadable)loadable).getFallback();
            }
        }
        return null;
    }

    public static void loadImage(StyledLaunchButton button, ImageSource imageSource, ILoadable fallbackLoadable) {
        // Without an image source the button is left untouched and keeps whatever fallback and
        // image it had. Otherwise the fallback is set first, then the image source.
        if (imageSource == null) {
            return;
        }

        button.setFallbackLoadable(fallbackLoadable);
        button.setImageSource(imageSource);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public View.OnClickListener getOnClickListener() {
        return listener;
    }

}
